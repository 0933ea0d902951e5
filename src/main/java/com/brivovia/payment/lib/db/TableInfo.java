/*
 * Describes one table for DataBaseHelper: its name, its CREATE statement and optional ALTER
 * statements, each paired by index with the column whose absence triggers it. The two-argument
 * constructor leaves both arrays null, which means nothing to alter.
 */
package com.brivovia.payment.lib.db;

/**
 * 表结构信息，提供create语句，或者auto alter语句
 */
public class TableInfo {
	private String tableName = "";
	private String createSql;
	private String[] updateSqls;
	private String[] updateColumns;

	public TableInfo(String tableName, String createSql) {
		this.tableName = tableName;
		this.createSql = createSql;
	}

	public TableInfo(String tableName, String createSql, String[] updateSqls, String[] updateCols) {
		this.createSql = createSql;
		this.tableName = tableName;
		this.updateSqls = updateSqls;
		this.updateColumns = updateCols;
	}

	public String getTableName() {
		return tableName;
	}

	public String getCreateSql() {
		return createSql;
	}

	public String[] getUpdateSqls() {
		return updateSqls;
	}

	public String[] getUpdateColumns() {
		return updateColumns;
	}
}
