/*
 * Declares the SDK's own database by handing DataBaseHelper version 1, its file name and a
 * directory name, with an empty table list.
 */
package com.brivovia.payment.lib.db.impl;

import com.brivovia.payment.lib.db.DataBaseHelper;
import com.brivovia.payment.lib.db.TableInfo;

import java.util.ArrayList;

/**
 * SDK自己的数据库文件
 */
public class DatabaseImpl extends DataBaseHelper {
	private static final int DB_VERSION = 1;
	private static final String DB_FILE_NAME = "com.brivovia.payment.sdk.db";
	private static final String SD_DIRECTORY_NAME = "/brivovia/payment";

	public DatabaseImpl() {
		super(new ArrayList<TableInfo>(), DB_VERSION, DB_FILE_NAME, SD_DIRECTORY_NAME);
	}
}
