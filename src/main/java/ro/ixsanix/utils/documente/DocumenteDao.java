/*
 * Stores each document as one files row plus file_versions rows whose bytes are encrypted in SQL
 * with DbEncryption.aesKey, and writes the newest version back to disk. The constructor only
 * stores the connection, so buildPreparedStatements must be called before any other method, or the
 * statement fields are still null. The encrypt expression is set by the static initializer, which
 * runs when the class is initialized and so before buildPreparedStatements can read it.
 */
package ro.ixsanix.utils.documente;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;

import unnamed.DbConnection;
import unnamed.DbEncryption;
import unnamed.PreparedStatementDao;

public class DocumenteDao implements PreparedStatementDao {
    private DbConnection statementFactory;
    private PreparedStatement insertFileStatement;
    public PreparedStatement updateFileStatement;
    private PreparedStatement insertFileVersionStatement;
    private PreparedStatement selectFileBytesStatement;
    private PreparedStatement selectIdByFilenameStatement;
    private static String encryptedKeyExpression;

    public DocumenteDao(DbConnection statementFactory) {
        this.statementFactory = statementFactory;
    }

    @Override
    public void buildPreparedStatements() {
        selectIdByFilenameStatement = statementFactory.prepareStatement("select * from files inner join file_versions on files.id=file_versions.id_file where filename = ? order by file_versions.date_add desc");
        insertFileStatement = statementFactory.prepareStatement("insert into files(title, filename) values (?,?)");
        updateFileStatement = statementFactory.prepareStatement("update files set title = ?, filename = ? where id = ?");
        PreparedStatement deleteFileStatement = statementFactory.prepareStatement("delete from files where id = ?");
        insertFileVersionStatement = statementFactory.prepareStatement("insert into file_versions(id_file, autor, comentarii, bytes, date_add, crypt) values (?, ?, ?, " + encryptedKeyExpression + ", current_timestamp,'C')");
        // Rows whose crypt column is NULL are returned as stored, and any other row is decrypted
        // with the same key the insert uses. Both cases come back under the alias decrypted_bytes.
        String decryptedBytesExpression = "(case WHEN (crypt is null) THEN bytes ELSE decrypt(bytes, '" + DbEncryption.aesKey + "','aes') END) as decrypted_bytes";
        // Ordering by date_add descending puts the newest version first, and that first row is the
        // only one saveFileVersion reads.
        selectFileBytesStatement = statementFactory.prepareStatement("select filename,  " + decryptedBytesExpression + " from file_versions inner join files on file_versions.id_file = files.id where id_file = ? order by date_add desc");
    }

    /**
     * Insereaza un nou file
     */
    public final void insertFile(String title, String filename) throws SQLException {
        insertFileStatement.setString(1, title);
        insertFileStatement.setString(2, filename);
        insertFileStatement.execute();
    }

    public final void insertFileVersion(int idFile, String autor, String comentarii, InputStream is, int length) throws SQLException {
        insertFileVersionStatement.setInt(1, idFile);
        insertFileVersionStatement.setString(2, autor);
        insertFileVersionStatement.setString(3, comentarii);
        // The stream is bound to the placeholder inside encrypt(...), so the database encrypts the
        // bytes before storing them; length is the number of bytes to read from the stream.
        insertFileVersionStatement.setBinaryStream(4, is, length);
        insertFileVersionStatement.execute();
    }

    public final int findIdByFilename(String filename) throws SQLException {
        int idDocument;

        selectIdByFilenameStatement.setString(1, filename);
        ResultSet resultSet = selectIdByFilenameStatement.executeQuery();
        // -1 is returned when no row matches. Because the query inner-joins file_versions, a file
        // that has no versions also gives -1.
        idDocument = -1;
        if (resultSet.next()) {
            idDocument = resultSet.getInt("id");
        }
        resultSet.close();
        return idDocument;
    }

    public final void saveFileVersion(int idFile, File file) throws IOException, SQLException {
        InputStream source = null;

        selectFileBytesStatement.setInt(1, idFile);
        ResultSet rset = selectFileBytesStatement.executeQuery();
        if (rset.next()) {
            source = rset.getBinaryStream("decrypted_bytes");
        }
        // Nothing is written when there is no version or its bytes are NULL; only a debug line is
        // logged.
        if (source != null) {
            Logger.logDebug(this, "Saving file id : " + idFile + " to location '" + file.getAbsolutePath() + "'");
            FileOutputStream fos = new FileOutputStream(file);
            FileUtils.copyFiles(source, fos);
        } else {
            Logger.logDebug(this, "No file version for idFile : " + idFile);
        }
        // The result set is closed only after the copy, because the binary stream is read from the
        // open result set.
        rset.close();
    }

    static {
        encryptedKeyExpression = " encrypt( ? , '" + DbEncryption.aesKey + "', 'aes') ";
    }
}
