package ro.prinezo.licensing.noarch.v2024;

/**
 * What a beacon asks of the licence server; LicenseRequestTypeAdapter lists the same constants.
 */
public enum LicenseRequestType {
    /**
     * Keep this in step with LicenseRequestTypeAdapter when adding or renaming a constant.
     */
    NO_LICENSE_CHANGES, ALTERATION_REQUESTED, NO_LICENSE_ON_CLIENT, INVALID_LICENSE, MUST_EXTEND
}
