/*
 * Exports closed orders every 30 seconds. Each pass reads the orders recorded since the last
 * export time and builds per-alias, per-POS batches with ErpSapSyncService.buildExportBatches. It
 * then posts each non-empty batch. The export time advances only if at least one batch had orders
 * and no send failed, and the newest order time seen is carried out of the lambda through the
 * latestTimes map.
 */
package unnamed;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.restaurant.base.globalevents.GlobalEventFilters;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.Configs;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportBatch;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

final class SalesExportThread extends Thread {

    @Override
    public final void run() {
      while (true) {
        // asteapta 30 secunde
        try {
          // Because the sleep comes first, the first export runs 30 seconds after the thread
          // starts.
          Thread.sleep(30000);
        } catch (InterruptedException e) {

        }

        try {

          final HashMap<String, Timestamp> latestTimes = new HashMap<>();
          // A map holds the running maximum because locals captured by a lambda must stay
          // effectively final. Starting from the epoch, orders at 10:00 and 10:05 leave 10:05.
          latestTimes.put("max", DateUtils.epochTimestamp());

          Map<String, Map<String, ErpSapByRpssExportBatch>> batchesPerAlias = Collections.synchronizedMap(new LinkedHashMap<>());

          final OrderStore orderStore = OrderStore.getInstance();
          final OrderKind kind = OrderKind.ORDER;

          TaskRunner.runBlocking(() -> {
            List<OrderRecord> orders = orderStore.findSince(kind, orderStore.lastExportTime(kind));
            // Collecting to a set drops duplicate order ids, and every alias below receives this
            // same set of ids.
            Set<Integer> orderIds = orders.stream().map(OrderRecord::toFilter).map(GlobalEventFilters::getOrderid).collect(Collectors.toSet());

            orders.stream().forEach((order) -> {
              Timestamp time = order.time;
              Timestamp max = latestTimes.get("max");
              if (time.after(max)) {
                max = time;
              }
              latestTimes.put("max", max);
            });

            for (String alias : owner.config.getExportSalesUrls().keySet()) {
              owner.config.getPossibleVatValuesPerAlias().get(alias);

              List<Integer> filteredByAliasOrderIds = new ArrayList<>(orderIds);
              String store = owner.config.getStore();
              Map<String, ErpSapByRpssExportBatch> batches = ErpSapSyncService.buildExportBatches(alias, filteredByAliasOrderIds, store);
              batchesPerAlias.put(alias, batches);
            }
          });

          // any records whether some batch had orders; locked collects the alias_pos keys whose
          // send did not complete.
          boolean any = false;
          Set<String> locked = new HashSet<>();
          for (String alias : batchesPerAlias.keySet()) {
            boolean exported = exportOrders(batchesPerAlias, locked, alias, owner.config.getStore());
            if (exported) {
              any = true;
            }
          }

          // With nothing locked and at least one batch sent, the export time moves to the newest
          // order time. If any send failed, the time stays put and the same orders are read again
          // on the next pass.
          if (locked.size() == 0) {
            // success
            if (any) {
              TaskRunner.runAsync(() -> {
                orderStore.markExported(kind, latestTimes.get("max"));
              });
            }
          } else {
            Logger.logWarning(this, "Nu am putut exporta sales pt alias_pos [] : " + locked);
          }
        } catch (final Throwable t) {
          // Any Throwable, Errors included, is logged and the loop goes on to the next wait.
          Logger.logError(this, t);
        }
      }
    }

    private ErpSapSyncService owner;

    SalesExportThread(ErpSapSyncService owner) {
      this.owner = owner;
    }

    /**
     * Posts each POS batch of one alias and returns true if any batch had orders, even when its
     * send failed.
     */
    private boolean exportOrders(
        Map<String, Map<String, ErpSapByRpssExportBatch>> batchesPerAlias,
        Set<String> locked, String alias,
        String store) {
      boolean any = false;
      Map<String, ErpSapByRpssExportBatch> batches = batchesPerAlias.get(alias);
      for (String pos : batches.keySet()) {
        ErpSapByRpssExportBatch batch = batches.get(pos);
        if (batch.getOrders().size() > 0) {
          any = true;
          // The key is added before sending and removed only after a send succeeds.
          String aliasPos = alias + "_" + pos;
          locked.add(aliasPos);
          // Trimite batach
          batch.setSessionId(UUID.randomUUID());

          // This JSON only feeds the debug log; send receives the batch object itself.
          final String jsonBatch = ArgParser.toJson(batch, Configs.gsonDateFormat);
          Logger.logDebugVerbose(this, "BATCH : " + jsonBatch);
          try {

            String apiUri = owner.config.getExportSalesUrls().get(alias);
            // The store value fills the store placeholder in this alias's URL.
            String resolvedUri = AlephFormatter.str(apiUri).arg("store", store).fmt();

            HttpClient.send(batch, resolvedUri, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.toPattern(),
                new HashMap<String, String>(), new StringBuffer(), 5 * 60_000L);

            // only a sent batch is released; a failed one keeps the export time from advancing
            locked.remove(aliasPos);
          } catch(IOException e) {
            e.printStackTrace();
          }
        }
      }
      return any;
    }
  }
