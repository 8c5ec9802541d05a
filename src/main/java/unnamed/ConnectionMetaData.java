/*
 * Base class for a database metadata implementation that keeps one connection and up to eighteen
 * cached prepared statements, one per kind of metadata query. Subclasses fill the statement fields
 * and call checkConnectionOpen before using them. close() closes whichever statements are set and
 * then drops the connection reference, after which checkConnectionOpen throws. The class also
 * provides two string helpers: quoteLiteral wraps a value in single quotes, and escapeQuotes
 * doubles any quotes inside it.
 */
package unnamed;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Pattern;

/**
 * Abstract base DatabaseMetaData class.
 */
public abstract class ConnectionMetaData implements DatabaseMetaData {

	static {
		Pattern.compile(".*\\sPRIMARY\\s+KEY\\s+\\((.*?,+.*?)\\).*", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
		Pattern.compile(".*\\sCONSTRAINT\\s+(.*?)\\s+PRIMARY\\s+KEY\\s+\\((.*?)\\).*", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	}

	/**
	 * the connection handle used to make queries against the database
	 */
	public Connection connection;

	/**
	 * Each statement field stays null until prepared and is set back to null by a successful
	 * close(), so a null field means there is nothing to close.
	 */
	public PreparedStatement tablesStatement = null;
	public PreparedStatement columnsStatement = null;
	public PreparedStatement primaryKeysStatement = null;
	public PreparedStatement foreignKeysStatement = null;
	public PreparedStatement indexInfoStatement = null;
	public PreparedStatement typeInfoStatement = null;
	public PreparedStatement schemasStatement = null;
	public PreparedStatement catalogsStatement = null;
	public PreparedStatement tableTypesStatement = null;
	public PreparedStatement procedureStatement = null;
	public PreparedStatement procedureColumnsStatement = null;
	public PreparedStatement superTablesStatement = null;
	public PreparedStatement superTypesStatement = null;
	public PreparedStatement attributesStatement = null;
	public PreparedStatement versionColumnsStatement = null;
	public PreparedStatement bestRowIdStatement = null;
	public PreparedStatement exportedKeysStatement = null;
	public PreparedStatement importedKeysStatement = null;

	/**
	 * Main constructor taking connection handle
	 * 
	 * @param con
	 *            the connection handle
	 */
	public ConnectionMetaData(Connection con) {
		this.connection = con;
	}

	/**
	 * Null becomes the bare SQL word null, while any other value is wrapped unchanged, so "O'Hara"
	 * becomes 'O'Hara'; doubling the embedded quote is left to escapeQuotes.
	 */
	public static String quoteLiteral(String s) {
		if (s == null)
			return "null";
		return String.format("'%s'", s);
	}

	public abstract ResultSet getGeneratedKeys() throws SQLException;

	/**
	 * Escapes single quotes by doubling them.
	 * 
	 * @param id
	 *            the id to quote
	 * @return quoted string
	 */
	public String escapeQuotes(String id) {
		// Each quote is written twice, so "it's" becomes "it''s"; the builder starts at the input
		// length and grows once quotes are added, and a null id throws NullPointerException at
		// length().
		int i;
		int len = id.length();
		StringBuilder sb = new StringBuilder(len);
		for (i = 0; i < len; i++) {
			if (id.charAt(i) == '\'') {
				sb.append('\'');
			}
			sb.append(id.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * Close sql resources
	 * 
	 * @throws SQLException
	 *             if closing a statement fails
	 */
	public synchronized void close() throws SQLException {

		// Once the first call has nulled the connection, later calls return here, so close() can
		// be repeated; a metadata object built with a null connection never closes its statements.
		if (this.connection == null) {
			return;
		}

		// If any statement's close() throws, the statements after it stay open, no field is
		// nulled, and the exception propagates after the finally block runs.
		try {
			if (tablesStatement != null)
				tablesStatement.close();
			if (columnsStatement != null)
				columnsStatement.close();
			if (primaryKeysStatement != null)
				primaryKeysStatement.close();
			if (foreignKeysStatement != null)
				foreignKeysStatement.close();
			if (indexInfoStatement != null)
				indexInfoStatement.close();
			if (typeInfoStatement != null)
				typeInfoStatement.close();
			if (schemasStatement != null)
				schemasStatement.close();
			if (catalogsStatement != null)
				catalogsStatement.close();
			if (tableTypesStatement != null)
				tableTypesStatement.close();
			if (procedureStatement != null)
				procedureStatement.close();
			if (procedureColumnsStatement != null)
				procedureColumnsStatement.close();
			if (superTablesStatement != null)
				superTablesStatement.close();
			if (superTypesStatement != null)
				superTypesStatement.close();
			if (attributesStatement != null)
				attributesStatement.close();
			if (versionColumnsStatement != null)
				versionColumnsStatement.close();
			if (bestRowIdStatement != null)
				bestRowIdStatement.close();
			if (exportedKeysStatement != null)
				exportedKeysStatement.close();
			if (importedKeysStatement != null)
				importedKeysStatement.close();

			// Set to null
			tablesStatement = null;
			// The fields are cleared only after every close above has succeeded.
			columnsStatement = null;
			primaryKeysStatement = null;
			foreignKeysStatement = null;
			indexInfoStatement = null;
			typeInfoStatement = null;
			schemasStatement = null;
			catalogsStatement = null;
			tableTypesStatement = null;
			procedureStatement = null;
			procedureColumnsStatement = null;
			superTablesStatement = null;
			superTypesStatement = null;
			attributesStatement = null;
			versionColumnsStatement = null;
			bestRowIdStatement = null;
			exportedKeysStatement = null;
			importedKeysStatement = null;

		} finally {
			// This runs even when a close failed, so the object counts as closed either way; only
			// the reference is dropped, and the Connection itself is not closed here.
			this.connection = null;
		}
	}

	/**
	 * Called in all prepared statement methods to check if connection is open
	 * 
	 * @throws SQLException
	 *             if the connection is closed
	 */
	public void checkConnectionOpen() throws SQLException {
		// The check passes whenever a connection reference is held, including one the caller has
		// already closed; it fails after close() or when the constructor received null.
		if (this.connection == null) {
			throw new SQLException("connection closed");
		}
	}
}
