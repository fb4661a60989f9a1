/*
 * Stand-in for the UFO framework's UFOBaseWB: the connection and transaction of a page's call.
 * A connection it opens comes from the JDBC URL in the system property ufo.db.url; a connection
 * handed to a constructor belongs to its owner and is never closed here.
 */
package com.ufo.common.base;

import com.ufo.common.UFOException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class UFOBaseWB {

	protected String siteCd;
	private Connection conn;
	private boolean ownConnection;

	public UFOBaseWB() {}

	public UFOBaseWB(String siteCd) {
		this.siteCd = siteCd;
	}

	public UFOBaseWB(String siteCd, Connection conn) {
		this.siteCd = siteCd;
		this.conn = conn;
	}

	public UFOBaseWB(Connection conn) {
		this.conn = conn;
	}

	protected Connection getConnection(Object caller) throws UFOException {
		try {
			if (conn == null || conn.isClosed()) {
				conn = DriverManager.getConnection(System.getProperty("ufo.db.url"));
				ownConnection = true;
			}
			return conn;
		} catch (SQLException e) {
			throw new UFOException(caller.getClass().getName(), "SQL-0001", "connection failed", e);
		}
	}

	protected void closeConnection() {
		try {
			if (ownConnection && conn != null) conn.close();
		} catch (SQLException ignore) {
		}
	}

	protected void startTransaction() throws UFOException {
		try {
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			throw new UFOException(getClass().getName(), "SQL-0002", "startTransaction", e);
		}
	}

	protected void commit() throws UFOException {
		try {
			if (conn != null && !conn.isClosed() && !conn.getAutoCommit()) {
				conn.commit();
				conn.setAutoCommit(true);
			}
		} catch (SQLException e) {
			throw new UFOException(getClass().getName(), "SQL-0003", "commit", e);
		}
	}

	protected void rollback() throws UFOException {
		try {
			if (conn != null && !conn.isClosed() && !conn.getAutoCommit()) {
				conn.rollback();
				conn.setAutoCommit(true);
			}
		} catch (SQLException e) {
			throw new UFOException(getClass().getName(), "SQL-0004", "rollback", e);
		}
	}
}
