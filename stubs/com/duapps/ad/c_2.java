// Stand-in for the DU Ad Platform's native ad listener (here named com.duapps.ad.c_2).
package com.duapps.ad;

public interface c_2 {

    void onAdLoaded(f ad);

    void onError(f ad, a_2 error);

    void onClick(f ad);
}
