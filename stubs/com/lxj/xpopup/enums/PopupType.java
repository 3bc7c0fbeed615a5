// Stand-in for XPopup's PopupType: Center places the popup in the middle even when an anchor
// view is given.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center
}
