/*
 * One navigation row's icon, label, count text and type code, read by the adapter.
 */
package com.meltavex.mini.android.ui;

class PersonalHomepageFragment$TopData {
    int iconRes;
    String itemName;
    String itemNumText;
    int type = 0;

    PersonalHomepageFragment$TopData(PersonalHomepageFragment fragment) {
    }
}
