/*
 * Stand-in for the UFO framework's DAOHelper: turns a query's rows into entities, a Vector of
 * rows or a single value. A column fills the public String field whose name matches its label,
 * case ignored; SQL NULL leaves the field as it was.
 */
package com.ufo.common.utility;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class DAOHelper {

	public static Object makeEntity(ResultSet rs, Object entity) throws SQLException, IllegalAccessException {
		if (!rs.next()) return null;
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			String value = rs.getString(i);
			for (Field field : entity.getClass().getFields()) {
				if (value != null && field.getType() == String.class && field.getName().equalsIgnoreCase(meta.getColumnLabel(i))) {
					field.set(entity, value);
				}
			}
		}
		return entity;
	}

	public static Object makeEntity(ResultSet rs, String className) throws Exception {
		return makeEntity(rs, Class.forName(className).getDeclaredConstructor().newInstance());
	}

	public static Vector makeVector(ResultSet rs) throws SQLException {
		Vector<Hashtable<String, String>> rows = new Vector<>();
		ResultSetMetaData meta = rs.getMetaData();
		while (rs.next()) {
			Hashtable<String, String> row = new Hashtable<>();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				if (rs.getString(i) != null) row.put(meta.getColumnLabel(i), rs.getString(i));
			}
			rows.add(row);
		}
		return rows;
	}

	public static int getScalarInt(ResultSet rs) throws SQLException {
		return rs.next() ? rs.getInt(1) : 0;
	}

	public static String getScalarString(ResultSet rs) throws SQLException {
		return rs.next() ? rs.getString(1) : null;
	}
}
