// Stand-in for HUAWEI Ads' video controller. The sample ads have no video, so it has nothing to do.
package com.huawei.hms.ads;

public class VideoOperator {
}
