-- Stand-in SQL for H2 in Oracle mode: what the Oracle server has and H2 lacks.
-- SUBSTRB stands in for Oracle's built-in: a cut by bytes of UTF-8, not by characters.
-- Schema DAMO stands in for the column-encryption product's functions: ENC_VARCHAR_PE gives
-- Base64 of the value's UTF-8 bytes and DEC_VARCHAR_PE its inverse; a null stays null.
CREATE ALIAS IF NOT EXISTS SUBSTRB AS $$
String substrb(String text, int position, int length) {
	if (text == null) return null;
	byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	int from = Math.min(Math.max(position, 1) - 1, bytes.length);
	int to = Math.min(from + Math.max(length, 0), bytes.length);
	return new String(bytes, from, to - from, java.nio.charset.StandardCharsets.UTF_8);
}
$$;

CREATE SCHEMA IF NOT EXISTS DAMO;

CREATE ALIAS IF NOT EXISTS DAMO.ENC_VARCHAR_PE AS $$
String encVarcharPe(String owner, String table, String column, String value) {
	return value == null ? null : java.util.Base64.getEncoder().encodeToString(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
}
$$;

CREATE ALIAS IF NOT EXISTS DAMO.DEC_VARCHAR_PE AS $$
String decVarcharPe(String owner, String table, String column, String value) {
	return value == null ? null : new String(java.util.Base64.getDecoder().decode(value), java.nio.charset.StandardCharsets.UTF_8);
}
$$;
