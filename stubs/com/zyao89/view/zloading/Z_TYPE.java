// Stand-in for ZLoadingDialog's Z_TYPE (not served).
package com.zyao89.view.zloading;

public enum Z_TYPE {
    LEAF_ROTATE
}
