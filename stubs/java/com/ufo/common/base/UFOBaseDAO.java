/* Stand-in for the UFO framework's UFOBaseDAO: holds the connection a DAO runs on and closes its statements quietly. */
package com.ufo.common.base;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UFOBaseDAO {

	protected Connection con;

	public UFOBaseDAO(Connection con) {
		this.con = con;
	}

	protected void closePreparedStatement(PreparedStatement pstmt) {
		try {
			if (pstmt != null) pstmt.close();
		} catch (SQLException ignore) {
		}
	}

	protected void closeResultSet(ResultSet rs) {
		try {
			if (rs != null) rs.close();
		} catch (SQLException ignore) {
		}
	}
}
