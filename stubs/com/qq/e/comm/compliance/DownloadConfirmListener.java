// Stand-in for Tencent GDT ads SDK (com.qq.e): asked before an ad starts a download; no ad loads here, so it is never asked.
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
