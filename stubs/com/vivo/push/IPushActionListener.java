/* Stand-in for the vivo push client's answer to turning push on or off; state 0 is success. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
