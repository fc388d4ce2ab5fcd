// Stand-in for the com.ultikits library (the maker's, not to be had): the colours that the plug-in names.
package com.ultikits.enums;

public enum Colors {
    BLACK
}
