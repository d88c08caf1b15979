/*
 * Serves barcode lookups as a remote call through the GSONEntity base class. lookupBarcode, marked
 * @RMI, borrows a database connection from the shared TransactionManager, finds or creates a
 * ProductBarcodeDao for it, and returns the matching beans. The instance is kept in a static field
 * and created by getFirstInstance with the host, channel names, port and reference-only flag the
 * module passes in.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.util.List;

import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.ProguardKeepMethods;

import unnamed.DbConnection;
import unnamed.TransactionManager;

public class ProductBarcodeLogic extends GSONEntity implements ProguardKeepMethods{

    private static ProductBarcodeLogic instance;

    private TransactionManager pool;

    private boolean referenceOnly;

    @Override
    public final Gson buildGson() {
        // Dates encoded by this Gson use the underscore-separated pattern given here, and
        // exceptions and parameters use the gsonrmi serializers.
        return new GsonBuilder().registerTypeAdapter(Exception.class, new ExceptionSerializer()).registerTypeAdapter(Parameter.class, new ParameterSerializer()).setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").create();
    }

    private synchronized ProductBarcodeDao getDao() {
        DbConnection connection = this.pool.getConnection();
        ProductBarcodeDao dao = null;
        // Loops until the pool returns a DAO bound to this connection, asking the pool to create
        // one by class name whenever none is found yet.
        while (dao == null) {
            dao = (ProductBarcodeDao) this.pool.findDao(ProductBarcodeDao.class, connection);
            if (dao == null) {
                this.pool.createDao(ProductBarcodeDao.class.getName(), connection);
            }
        }
        return dao;
    }

    @RMI
    public List<ProductBarcodeBean> lookupBarcode(String barcode) {

        try {
            // The connection taken in getDao is handed back in the finally block, which also runs
            // after a successful return.
            return this.getDao().findByBarcode(barcode, referenceOnly);
        } catch (SQLException e) {
            // On a database error the failure is logged and the caller receives null instead of a
            // list.
            Logger.logException(this, e);
        } finally {
            try {
                // The transaction is ended before the connection goes back to the pool; a failure
                // here is logged and the release still happens.
                pool.endTransaction();
            } catch (SQLException e) {
                Logger.logException(this, e);
            }
            pool.releaseConnection();
        }
        return null;
    }

    private ProductBarcodeLogic(String host, String channelOwner, String channel, Integer port, boolean referenceOnly) throws InvocationTargetException, URISyntaxException {
        super(host, channelOwner, channel, port);
        this.referenceOnly = referenceOnly;
        this.pool = TransactionManager.getInstance();
    }

    /**
     * Each call builds a new instance and replaces the stored one. If the constructor throws, the
     * stack trace is printed and the previously stored instance is returned, or null on the first
     * call.
     */
    public static synchronized ProductBarcodeLogic getFirstInstance(String host, String channelOwner, String channel, Integer port, boolean referenceOnly) {
        try {
            instance = new ProductBarcodeLogic(host, channelOwner, channel, port, referenceOnly);
        } catch (InvocationTargetException e) {
            e.printStackTrace();  
        }catch (URISyntaxException e) {
            e.printStackTrace();  
        }
        return instance;
    }


}
