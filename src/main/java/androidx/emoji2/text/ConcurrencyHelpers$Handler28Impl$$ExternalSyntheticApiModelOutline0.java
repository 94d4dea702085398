/*
 * Static factories for platform ad-selection requests and credential-service requests, responses
 * and entries, each returning a new builder or object made only from its arguments. Outputs of
 * some feed others: an AdSelectionConfig from the config builder goes into
 * newReportImpressionRequest, and an option from newBeginGetCredentialOption goes into
 * newCredentialEntry together with a Slice. Builders come back unbuilt, and the class keeps no
 * fields, so call order is free apart from those data links. The eight empty methods read and
 * change nothing.
 */
package androidx.emoji2.text;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.app.slice.Slice;
import android.content.pm.SigningInfo;
import android.credentials.CreateCredentialResponse;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.CreateEntry;
import android.service.credentials.CredentialEntry;
import android.service.credentials.RemoteEntry;

// Keeps references to newer platform APIs in one place so callers only touch them through these helpers.
public final class ConcurrencyHelpers$Handler28Impl$$ExternalSyntheticApiModelOutline0 {
    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    /**
     * The long id comes first and the config second, matching the ReportImpressionRequest
     * constructor.
     */
    public static ReportImpressionRequest newReportImpressionRequest(long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    /**
     * The Action, CreateEntry and RemoteEntry factories all take just a Slice, so only the method
     * picked decides which entry type the Slice becomes.
     */
    public static Action newAction(Slice slice) {
        return new Action(slice);
    }

    public static BeginCreateCredentialRequest newBeginCreateCredentialRequest(String type, Bundle bundle, CallingAppInfo callingAppInfo) {
        return new BeginCreateCredentialRequest(type, bundle, callingAppInfo);
    }

    public static BeginCreateCredentialResponse.Builder newBeginCreateCredentialResponseBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }

    /**
     * id and type are both Strings, so swapping them compiles without error; keep id first, then
     * type, then the Bundle.
     */
    public static BeginGetCredentialOption newBeginGetCredentialOption(String id, String type, Bundle bundle) {
        return new BeginGetCredentialOption(id, type, bundle);
    }

    public static BeginGetCredentialRequest.Builder newBeginGetCredentialRequestBuilder() {
        return new BeginGetCredentialRequest.Builder();
    }

    public static BeginGetCredentialResponse.Builder newBeginGetCredentialResponseBuilder() {
        return new BeginGetCredentialResponse.Builder();
    }

    /**
     * packageName and origin are both Strings on either side of SigningInfo, so their order must
     * match the CallingAppInfo constructor.
     */
    public static CallingAppInfo newCallingAppInfo(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }

    public static CreateCredentialResponse newCreateCredentialResponse(Bundle bundle) {
        return new CreateCredentialResponse(bundle);
    }

    public static CreateEntry newCreateEntry(Slice slice) {
        return new CreateEntry(slice);
    }

    /**
     * Pairs an option, such as one from newBeginGetCredentialOption, with a Slice; both go to the
     * constructor as given.
     */
    public static CredentialEntry newCredentialEntry(BeginGetCredentialOption beginGetCredentialOption, Slice slice) {
        return new CredentialEntry(beginGetCredentialOption, slice);
    }

    public static RemoteEntry newRemoteEntry(Slice slice) {
        return new RemoteEntry(slice);
    }

    // The following methods are intentionally empty.
    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }

    public static void noOpThird() {
    }

    public static void noOpFourth() {
    }

    public static void noOpFifth() {
    }

    public static void noOpSixth() {
    }

    public static void noOpSeventh() {
    }

    /**
     * Like the seven methods above, this has no body, so calling it any number of times or in any
     * order has no effect.
     */
    public static void noOpEighth() {
    }
}
