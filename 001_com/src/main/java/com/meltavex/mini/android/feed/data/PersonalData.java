package com.meltavex.mini.android.feed.data;

import java.io.Serializable;

public class PersonalData implements Serializable {
}
