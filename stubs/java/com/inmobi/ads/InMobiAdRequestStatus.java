// Stand-in for the InMobi SDK's InMobiAdRequestStatus: the status a failed load reports.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    InMobiAdRequestStatus() {
    }
}
