/*
 * Supplies the privacy-document URL for PortalApplication's lazy privacyDocumentUrl field by
 * building it with resource type privacy_document.
 */
package com.zoho.backstage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivacyDocumentSupplier extends Lambda implements Function0 {
    /**
     * The single shared instance that is handed to LazyKt.lazy.
     */
    public static final PrivacyDocumentSupplier INSTANCE = new PrivacyDocumentSupplier();

    public PrivacyDocumentSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        PortalApplication.DocumentUrls documentUrls;
        documentUrls = PortalApplication.documentUrls;
        return PortalApplication.DocumentUrls.buildDocumentUrl(documentUrls, "privacy_document");
    }
}
