/*
 * Checks that DocumenteDao stores a file version in a different form when an AES key is set, yet
 * writes the original bytes back on save. One file gets its version through the DAO: its raw bytes
 * column must differ from the content, while saving it must give the content back. A second file
 * gets a version inserted by hand with the plain bytes, and saving must return them unchanged. The
 * after step rolls back and closes the transaction.
 */
package ro.ixsanix.utils.documente;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import unnamed.DbConnection;
import unnamed.DbEncryption;
import unnamed.TestDb;
import unnamed.TransactionManager;

public class DocumenteDaoTest {

    private final byte[] content = "Contract de inchiriere nr. 7".getBytes(StandardCharsets.UTF_8);

    @After
    public void rollBack() throws Exception {
        TransactionManager.getInstance().rollback();
        TransactionManager.getInstance().close();
    }

    @Test
    public void encryptedAndPlainVersionsReadBack() throws Exception {
        TestDb.configure();
        // A static field, set before the DAO builds its statements; it stays set for any later
        // test in the same run.
        DbEncryption.aesKey = "cheie-test";
        DbConnection connection = TransactionManager.getInstance().getConnection();
        DocumenteDao dao = new DocumenteDao(connection);
        dao.buildPreparedStatements();

        dao.insertFile("Contract", "i4-encrypted.txt");
        // Takes the new id as the highest id in files, which holds only while nothing else inserts
        // files in between.
        int id = lastFileId(connection);
        dao.insertFileVersion(id, "ana", "prima", new ByteArrayInputStream(content), content.length);
        assertEquals(id, dao.findIdByFilename("i4-encrypted.txt"));
        // Reads the column directly, outside the DAO, to show that the stored bytes are not the
        // plain content.
        assertFalse(Arrays.equals(content, storedBytes(connection, id)));
        assertArrayEquals(content, saved(dao, id));

        dao.insertFile("Contract", "i4-plain.txt");
        int plainId = lastFileId(connection);
        PreparedStatement plain = connection.prepareStatement(
                "insert into file_versions(id_file, autor, bytes, date_add) values (?, 'ana', ?, current_timestamp)");
        plain.setInt(1, plainId);
        plain.setBytes(2, content);
        plain.execute();
        assertArrayEquals(content, saved(dao, plainId));
    }

    private static int lastFileId(DbConnection connection) throws Exception {
        ResultSet resultSet = connection.prepareStatement("select max(id) from files").executeQuery();
        resultSet.next();
        return resultSet.getInt(1);
    }

    private static byte[] storedBytes(DbConnection connection, int id) throws Exception {
        PreparedStatement select = connection.prepareStatement("select bytes from file_versions where id_file = ?");
        select.setInt(1, id);
        ResultSet resultSet = select.executeQuery();
        resultSet.next();
        return resultSet.getBytes(1);
    }

    /**
     * Saves the version to a temporary file through the DAO, returns the file's bytes and deletes
     * the file.
     */
    private static byte[] saved(DocumenteDao dao, int id) throws Exception {
        File file = File.createTempFile("document", ".txt");
        dao.saveFileVersion(id, file);
        byte[] bytes = Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
    }
}
