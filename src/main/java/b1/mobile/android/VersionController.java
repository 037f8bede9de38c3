/*
 * Decides which features the connected server supports by comparing a stored version number with a
 * minimum version for each feature. The current version is read once from preferences when the
 * class loads and kept as a Float. setCurrentVersion replaces it and writes it back. Each public
 * check names one key in featureVersions and returns whether that key's minimum is at most the
 * current version; isRecommendationEnabled also consults the login information.
 */
package b1.mobile.android;

import android.text.TextUtils;

import b1.mobile.mbo.login.LoginInformation;
import app.prefs.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public abstract class VersionController {
    private static final Float VERSION_1_04 = new Float(1.04f);
    private static final Float VERSION_1_05 = new Float(1.05f);
    private static final Float VERSION_1_06 = new Float(1.06f);
    private static final Float VERSION_1_07 = new Float(1.07f);
    private static final Float VERSION_1_08 = new Float(1.08f);
    private static final Float VERSION_1_10 = new Float(1.10f);
    private static final Float VERSION_2_00 = new Float(2.00f);
    private static final Float VERSION_2_03 = new Float(2.03f);
    private static final Float VERSION_2_06 = new Float(2.06f);
    private static final Float VERSION_2_09 = new Float(2.09f);
    private static final Float VERSION_2_10 = new Float(2.10f);
    private static final Float VERSION_2_11 = new Float(2.11f);
    private static final Float VERSION_2_12 = new Float(2.12f);
    private static final Float VERSION_3_03 = new Float(3.03f);
    private static final Float VERSION_3_05 = new Float(3.05f);
    private static final Float VERSION_3_10 = new Float(3.10f);

    /**
     * Read through PreferenceStore.getInstance() when the class is first used, so the store must
     * be ready before any check runs; SalesApplication.onCreate already calls
     * isBpSeriesManualSupported.
     */
    private static final String storedVersionText = PreferenceStore.getInstance().getString("CurrentVersion");
    /**
     * Missing or empty text counts as version 0, so every feature reads as unsupported. Any other
     * text must parse as a float, or class loading throws NumberFormatException.
     */
    private static Float currentVersion = Float.parseFloat(TextUtils.isEmpty(storedVersionText)
            ? "0" : storedVersionText);

    /**
     * Maps each feature key to the lowest server version that has it. The double-brace form builds
     * an anonymous HashMap subclass that is filled once at class load, and the checks must pass
     * keys that match these strings exactly.
     */
    private static Map<String, Float> featureVersions = new HashMap<String, Float>() {
        {
            // Boxed from a float literal, like the named constants, so comparisons stay float
            // against float.
            put("VERSION_SHOULD_ENABLE_CHURN", 1.03f);
            put("BranchEnabled", VERSION_1_04);
            put("MapEnabled", VERSION_1_04);
            put("SpecialPriceEnabled", VERSION_1_04);
            put("RecommendationEnabled", VERSION_1_04);

            put("BPSeriesEnabled", VERSION_1_05);
            put("OD", VERSION_1_05);
            put("BPSeriesIsManualEnabled", VERSION_1_06);
            put("CrystalReportEnabled", VERSION_1_07);
            put("ApprovalEnhancedEdition", VERSION_1_07);
            put("BPGroupEnabled", VERSION_1_08);
            put("Addons", VERSION_1_05);
            put("DataSynced", VERSION_1_10);
            put("GDPR", VERSION_2_03);

            put("ActivityHandledByEnhancement", VERSION_2_06);
            put("EnableNewApprovalProcess93", VERSION_2_00);
            put("EnableGrossPrice93", VERSION_2_00);
            put("EnableServiceBPAndAddonAndSolution", VERSION_2_09);
            put("EnableSalesAppDocumentLayout", VERSION_2_10);
            put("EnableSalesDelivery", VERSION_2_11);
            put("ActivityHandledByPerformanceEnhancement", VERSION_2_11);
            put("ActivitySubject", VERSION_2_12);
            put("AuthorizationPriceList", VERSION_3_03);
            put("SameAttachmentFileName", VERSION_3_05);

            put("OIDC", VERSION_3_10);
            put("Reporting_service", VERSION_3_10);
        }
    };

    /**
     * Exact negation of isGdprEnabled; true below version 2.03.
     */
    public static boolean isGdprDisabled() {
        return !isFeatureSupported("GDPR");
    }


    public static boolean isBranchEnabled() {
        return isFeatureSupported("BranchEnabled");
    }

    public static boolean isBpSeriesManualEnabled() {
        return isFeatureSupported("BPSeriesIsManualEnabled");
    }

    /**
     * True after resetCurrentVersion or when no version was stored, since both give 0.
     */
    public static boolean isVersionUnset() {
        return currentVersion.equals(new Float(0));
    }

    public static boolean isDataSynced() {
        return isFeatureSupported("DataSynced");
    }

    public static boolean isSalesDeliveryEnabled() {
        return isFeatureSupported("EnableSalesDelivery");
    }

    public static boolean isAuthorizationPriceListEnabled() {
        return isFeatureSupported("AuthorizationPriceList");
    }

    public static boolean isOidcEnabled() {
        return isFeatureSupported("OIDC");
    }

    public static boolean isReportingServiceEnabled() {
        return isFeatureSupported("Reporting_service");
    }

    public static boolean isSameAttachmentFileName() {
        return isFeatureSupported("SameAttachmentFileName");
    }

    public static boolean isGdprEnabled() {
        return isFeatureSupported("GDPR");
    }

    public static boolean isGrossPrice93Enabled() {
        return isFeatureSupported("EnableGrossPrice93");
    }

    public static boolean isNewApprovalProcess93Enabled() {
        return isFeatureSupported("EnableNewApprovalProcess93");
    }

    public static boolean isOdEnabled() {
        return isFeatureSupported("OD");
    }


    public static boolean isRecommendationEnabled() {
        // Needs both version 1.04 and a non-SQL login; the login check is skipped when the version
        // is too low.
        return isFeatureSupported("RecommendationEnabled") && !LoginInformation.getInstance().isSQL();
    }

    public static boolean isSalesAppDocumentLayoutEnabled() {
        return isFeatureSupported("EnableSalesAppDocumentLayout");
    }

    /**
     * Stores the text form of the Float, for example 2.11 becomes "2.11", which the class parses
     * back on the next start.
     */
    public static void setCurrentVersion(Float currentVersion) {
        VersionController.currentVersion = currentVersion;
        PreferenceStore.getInstance().putString("CurrentVersion", "" + currentVersion);
    }

    /**
     * Only the in-memory value is cleared; the stored text stays, so after a restart the earlier
     * version is read again.
     */
    public static void resetCurrentVersion() {
        VersionController.currentVersion = 0.0f;
    }

    /**
     * Unboxes both sides and compares them as floats. With a current version of 2.11,
     * EnableSalesDelivery (2.11) passes and ActivitySubject (2.12) fails. A key absent from the
     * map gives null, and unboxing it throws NullPointerException.
     */
    private static boolean isFeatureSupported(String feature) {
        return featureVersions.get(feature) <= currentVersion;
    }

    public static boolean isActivityHandledByEnhancement() {
        return isFeatureSupported("ActivityHandledByEnhancement");
    }

    public static boolean isMapEnabled() {
        return isFeatureSupported("MapEnabled");
    }

    public static boolean isActivityHandledByPerformanceEnhancement() {
        return isFeatureSupported("ActivityHandledByPerformanceEnhancement");
    }

    public static boolean isActivitySubjectEnabled() {
        return isFeatureSupported("ActivitySubject");
    }

    public static boolean isApprovalEnhancedEdition() {
        return isFeatureSupported("ApprovalEnhancedEdition");
    }

    public static boolean shouldEnableChurn() {
        return isFeatureSupported("VERSION_SHOULD_ENABLE_CHURN");
    }

    public static boolean isBpGroupEnabled() {
        return isFeatureSupported("BPGroupEnabled");
    }

    public static boolean isBpSeriesEnabled() {
        return isFeatureSupported("BPSeriesEnabled");
    }

    /**
     * Same key as isBpSeriesManualEnabled, so both always agree.
     */
    public static boolean isBpSeriesManualSupported() {
        return isFeatureSupported("BPSeriesIsManualEnabled");
    }

    public static boolean isServiceBpAndAddonEnabled() {
        return isFeatureSupported("EnableServiceBPAndAddonAndSolution");
    }
}
