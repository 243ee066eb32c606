package com.mm.android.mobilecommon.mm.db.dao;

import java.io.Serializable;

public class SearchHistoryDao implements Serializable {
}
