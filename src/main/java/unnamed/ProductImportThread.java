/*
 * Polls the configured import URLs forever, once a minute. Each pass walks every alias in the
 * config's import URL map and substitutes the store into that alias's URL pattern. It then fetches
 * the body, parses it as ErpSapByRpssBatch and hands it to ErpSapSyncService.importProducts along
 * with the alias.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssBatch;

final class ProductImportThread extends Thread {

    @Override
    public final void run() {
      String urlPattern;
      Map<String, String> importUrlMappers;
      while (true) {
        // When the config flag is set, each pass installs this SSL context's socket factory as the
        // process-wide default for HttpsURLConnection, which affects every HTTPS connection, not
        // only this thread's.
        if (owner.config.isDisableHttps()) {
          SSLContext sslContext = null;
          try {
            sslContext = SSLContext.getInstance("SSL");
          } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
          }
          try {
            sslContext.init(null, null, new SecureRandom());
          } catch (KeyManagementException e) {
            e.printStackTrace();
          }
          HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        }
        // The URL map is read again from owner.config on every pass.
        importUrlMappers = owner.config.getImportMaterialsUrls();
        for (String alias : importUrlMappers.keySet()) {
          // A failed fetch or import is reported and the polling goes on with the next alias and pass.
          try {
            urlPattern = importUrlMappers.get(alias);
            String fetchUrl = AlephFormatter.str(urlPattern).arg("store", owner.config.getStore()).fmt();
            String content = HttpClient.fetch(fetchUrl);
            System.out.println("Received content " + content);

            Gson gson = new GsonBuilder().create();
            ErpSapByRpssBatch batch = gson.fromJson(content, ErpSapByRpssBatch.class);
            ErpSapSyncService.importProducts(owner, batch, alias, owner.config.getNewCategoryNameFormat());
          } catch (RuntimeException e) {
            e.printStackTrace();
          }
        }

        try {
          // An interrupt only cuts this wait short; the loop keeps running.
          Thread.sleep(60000);
        } catch (InterruptedException e) {
          // noop
        }
      }
    }

    private ErpSapSyncService owner;

    ProductImportThread(ErpSapSyncService owner) {
      this.owner = owner;
    }
  }
