/*
 * Supplies the terms-document URL for PortalApplication's lazy termsDocumentUrl field by building
 * it with resource type terms_document.
 */
package com.zoho.backstage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TermsDocumentSupplier extends Lambda implements Function0 {
    /**
     * The single shared instance that is handed to LazyKt.lazy.
     */
    public static final TermsDocumentSupplier INSTANCE = new TermsDocumentSupplier();

    public TermsDocumentSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        PortalApplication.DocumentUrls documentUrls;
        documentUrls = PortalApplication.documentUrls;
        return PortalApplication.DocumentUrls.buildDocumentUrl(documentUrls, "terms_document");
    }
}
