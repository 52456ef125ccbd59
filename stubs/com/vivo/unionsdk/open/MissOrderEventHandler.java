/* Stand-in for the vivo union SDK's handler of unfinished paid orders. */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> list);
}
