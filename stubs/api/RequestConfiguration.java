// Stand-in for the ad SDK's request configuration: two numeric settings, a third value and a list.
package api;

import java.util.List;

public final class RequestConfiguration {
    public final int childDirectedTreatment;
    public final int underAgeOfConsent;
    public final String maxContentRating;
    public final List<String> testDeviceIds;

    public RequestConfiguration(int childDirectedTreatment, int underAgeOfConsent, String maxContentRating, List<String> testDeviceIds) {
        this.childDirectedTreatment = childDirectedTreatment;
        this.underAgeOfConsent = underAgeOfConsent;
        this.maxContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
    }
}
