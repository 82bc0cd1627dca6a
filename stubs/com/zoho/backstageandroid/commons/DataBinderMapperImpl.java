// Stand-in for the data-binding mapper of the Backstage commons module (com.zoho.backstageandroid.commons, not in
// this project), which com.zoho.backstage.DataBinderMapperImpl names as a dependency: none of that module's
// layouts is here, so like the adapters library's mapper it binds none.
package com.zoho.backstageandroid.commons;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
