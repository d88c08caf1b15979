/*
 * Runs a two-way sync between local restaurant data and an external ERP endpoint. Creating the
 * single instance loads the JSON config and starts two polling threads that keep a reference back
 * to it. ProductImportThread fetches product batches for each import alias and passes each batch
 * to importProducts. SalesExportThread calls buildExportBatches for orders recorded since the last
 * export and posts the results. Both static methods work through the shared RestLogic, EventBus,
 * StockLogic and SyncMappingStore singletons. importProducts also commits or rolls back the shared
 * TransactionManager transaction, and buildExportBatches can write a new external id back to an
 * order.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.stream.Collectors;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.Configs;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportBatch;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportOrder;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportOrderTotal;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportPayment;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportSaleItem;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapbyRpssLineTypeEnum;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssBatch;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssCategory;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssPrice;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssProduct;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssUnit;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.utils.Order;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * Synchronizes products and closed sales with the SAP ERP (RPSS).
 */
public final class ErpSapSyncService {

  /**
   * Created lazily by getInstance; because construction is what starts the threads, they start
   * only when the first instance is built.
   */
  private static ErpSapSyncService instance;
  /**
   * Package-private so both threads can read it through their owner reference; it is assigned from
   * the config file before either thread starts.
   */
  Configs config;

  private ErpSapSyncService() {
    try {
      // The config path is fixed relative to XmlLauncher.baseDir; a missing or unreadable file
      // raises IOException, which shuts the application down.
      String configFilePath = XmlLauncher.baseDir + File.separator + "erp_sap_rpss_config.json";
      GsonBuilder gsonBuilder = new GsonBuilder().setPrettyPrinting();
      Gson gson = gsonBuilder.create();
      FileReader reader = new FileReader(configFilePath);
      config = gson.fromJson(reader, Configs.class);

      {
        /*
         * Importul de produse din sap
         */

        Thread importThread = new ProductImportThread(this);
        importThread.setName("SAP.ImportProductsThread");
        // ProductImportThread reads owner.config as soon as it runs, so the threads are started
        // only after config has been assigned above.
        importThread.start();
      }

      {
        /*
         * Expota comenzile inchise
         */
        Thread exportOrderThread = new SalesExportThread(this);
        exportOrderThread.setName("SAP.ExportSalesThread");
        exportOrderThread.start();
      }
    } catch (IOException ex) {
      ex.printStackTrace();
      // An IOException ends the application rather than leaving a service with no config.
      Application.shutdown();
    }
  }

  /**
   * Synchronized so that concurrent first calls cannot build two instances and start each thread
   * twice.
   */
  public synchronized static ErpSapSyncService getInstance() {
    if (instance == null) {
      instance = new ErpSapSyncService();
    }
    return instance;
  }

  /**
   * Builds one export batch per point-of-sale code for the given order ids. Each order carries its
   * sale lines, payments, an optional CUI and a stable UUID. Orders are loaded one at a time
   * through RestLogic, so a SQLException from any lookup aborts the whole call. The alias selects
   * which product mapping supplies material codes, and store is copied onto every batch.
   */
  static Map<String, ErpSapByRpssExportBatch> buildExportBatches(String alias,
                                                                 List<Integer> orders, String store) throws SQLException {
    String pos;
    Map<String, ErpSapByRpssExportBatch> batches = new HashMap<>();
    for (Integer id : orders) {
      ErpSapByRpssExportOrder batchOrder = new ErpSapByRpssExportOrder();
      Order order = RestLogic.getInstance().getOrder(id);
      batchOrder.setCloseDate(new Date(order.getStopTime()));

      Map<String, Double> vatRateTotals = new HashMap<>();
      Vector<OrderItem> orderItems = RestLogic.getInstance().getOrderItems(id, true, -1, new OrderItemQuery(), -1);
      int index = 0;
      for (OrderItem item : orderItems) {
        ErpSapByRpssExportOrderTotal orderTotals = batchOrder.getOrderTotals();

        // Lines are numbered from 1 in the order returned by getOrderItems, so the third item gets
        // index 3.
        int ix = index++;
        ErpSapByRpssExportSaleItem saleItem = new ErpSapByRpssExportSaleItem();
        double qty = item.quantity;
        double price = item.unitPrice;
        double discountedPricePerUnit = item.discountedUnitPrice;
        saleItem.setOriginalPricePerUnitWithVAT(price);
        // Example: qty 2, unit price 10 and discounted unit price 9 give an original value of 20,
        // a discounted value of 18 and a discount of discountRate times 2.
        saleItem.setOriginalValueWithVAT(qty * price);
        saleItem.setDiscountedPricePerUnitWithVAT(discountedPricePerUnit);
        saleItem.setDiscountedValueWithVAT(discountedPricePerUnit * qty);
        saleItem.setDiscountWithVAT(item.discountRate * qty);
        saleItem.setAppliedPromotionName(null);
        saleItem.setQty(qty);
        // Negative quantities mark returns: qty -1 is sent as RETOUR, and qty 0 or more is sent as
        // SALE.
        saleItem.setLineType(qty >= 0 ? ErpSapbyRpssLineTypeEnum.SALE : ErpSapbyRpssLineTypeEnum.RETOUR);
        saleItem.setIndex(ix + 1);
        int productId = item.productId;
        String name = EventBus.getInstance().getProduct(productId).getName();
        saleItem.setProductName(name);

        // Looks up the external code mapped to this product under the alias; an unmapped product
        // with id 42 is sent as DEVER_PRODUCT_ID_42.
        String materialCode = SyncMappingStore.getInstance().findExternalId(alias, ProductSyncResourceType.PRODUCT, productId);
        if (materialCode == null) {
          materialCode = "DEVER_PRODUCT_ID_" + productId;
        }

        saleItem.setSapMaterialCode(materialCode);
        // The VAT rate is a fraction: 0.19 becomes 19, which keys both the totals map and
        // orderTotals.
        int vatPercent = (int) MathUtils.round(item.vatRate * 100, 0);
        String valoareCota = String.valueOf(vatPercent);
        saleItem.setVatQuota(valoareCota);
        Double vatRateTotal = vatRateTotals.getOrDefault(valoareCota, 0.0);
        double itemTotal = item.totalValue();
        vatRateTotal += itemTotal;
        vatRateTotals.put(valoareCota, vatRateTotal);
        // orderTotals accumulates the item total per VAT percent across all lines of this order.
        orderTotals.addValue(vatPercent, itemTotal);

        // Every line is sent with the unit code BUC, whatever the product.
        ErpSapByRpssUnit unit = new ErpSapByRpssUnit("BUC");
        saleItem.setSapUnitCode(unit);

        String lot = item.lot;
        // The lot is set only when Validators.correctString accepts it; otherwise the field stays
        // unset.
        if(Validators.correctString(lot)) {
          saleItem.setLot(lot);
        }

        batchOrder.getSaleItems().add(saleItem);
      }
      List<PaymentRecord> paymentsForOrder = RestLogic.getInstance().
          getPayments(id, -1);
      // Each payment record becomes one export payment, with its type name as the code and its
      // amount as the value.
      for (PaymentRecord orderPayment : paymentsForOrder) {
        ErpSapByRpssExportPayment payment;
        payment = new ErpSapByRpssExportPayment();
        payment.setPaymentTypeCode(orderPayment.paymentTypeName);
        payment.setValue(orderPayment.amount);
        batchOrder.getPayments().add(payment);
      }

      String cui = order.getCodFiscal();
      // The fiscal code is included only when Validators.correctCUI accepts it.
      if (Validators.correctCUI(cui)) {
        batchOrder.setCui(cui);
      }

      String orderUUID = order.getExternalId();
      // An external id that UUID.fromString rejects, null included, is replaced by a random UUID
      // saved on the order, so a later export of the same order reuses that UUID.
      try {
        UUID.fromString(orderUUID);
      } catch (Exception e) {
        orderUUID = UUID.randomUUID().toString();
        RestLogic.getInstance().updateExternalId(id, orderUUID);
      }
      batchOrder.setOrderUUID(UUID.fromString(orderUUID));
      batchOrder.setDeverOrderId(id);

      // Batches are keyed by the point-of-sale code of each order.
      pos = RestLogic.getInstance().getPointOfSale(id).code;

      // The first order for a POS code creates its batch and later orders reuse it: two orders at
      // POS A and one at B give two batches, holding 2 orders and 1 order.
      ErpSapByRpssExportBatch batch = batches.getOrDefault(pos, new ErpSapByRpssExportBatch());

      batch.setPos(pos);
      batch.setStore(store);
      batches.put(pos, batch);
      batch.getOrders().add(batchOrder);
    }

    return batches;
  }

  /**
   * Applies one imported batch under the given alias. Priced products already mapped to an active
   * local product get their price updated; all other priced products are created under a category
   * group, and a new mapping is saved. All changes go through TransactionManager, which is
   * committed at the end, rolled back on SQLException and closed in every case. Listeners are
   * notified only when something changed.
   */
  static void importProducts(ErpSapSyncService owner, ErpSapByRpssBatch batch,
                             String alias, String newCategoryNameFormat) {
    boolean needsFullRefresh = false;
    try {

      // Collectors.toMap throws IllegalStateException on a duplicate category or product code;
      // that is not a SQLException, so it skips the rollback and reaches the caller, while finally
      // still closes the transaction.
      Map<String, ErpSapByRpssCategory> categs = batch.getPRODUCT_CATS().stream().collect(Collectors.toMap(c -> c.getCATEGORY_CODE(), c -> c));

      Map<String, ErpSapByRpssProduct> importProdsPerSap = batch.getPRODUCTS().stream().collect(Collectors.toMap(c -> c.getPRODUCT_CODE(), c -> c));
      List<String> sapProductIds = batch.getPRODUCTS().stream().map(p -> p.getPRODUCT_CODE()).collect(Collectors.toList());

      // Fetches local ids for all incoming product codes in a single call rather than one call per
      // product.
      Map<String, Integer> skusToIds = SyncMappingStore.getInstance().
          findExternalIds(alias, ProductSyncResourceType.PRODUCT, sapProductIds);

      // process all the prices
      for (String sapSku : sapProductIds) {
        ErpSapByRpssProduct importedProduct = importProdsPerSap.get(sapSku);

        List<ErpSapByRpssPrice> rpssPrices = importedProduct.getPRICES();
        // Products with no price are skipped entirely, neither updated nor created, and only the
        // first price is used.
        if (rpssPrices.size() > 0) {
          ErpSapByRpssPrice price = rpssPrices.get(0);

          // Prices are compared after rounding to 3 decimals, so 12.3456 and 12.3459 both become
          // 12.346 and cause no update.
          double valoarePret = MathUtils.round(price.getVALOARE_PRET(), 3);
          Integer prinezoId = skusToIds.get(sapSku);
          boolean exists = prinezoId != null;
          if (exists) {
            Product prod = EventBus.getInstance().getProduct(prinezoId);
            // Only status 1 counts as active; a mapped but inactive product falls through, and a
            // new product is created and mapped for the same code.
            boolean active = prod.getStatus() == 1;
            if (active) {
              String deverName = prod.getName();

              if (!deverName.equalsIgnoreCase(importedProduct.getPRODUCT_NAME())) {
                // no problem
              }

              double oldPrice = MathUtils.round(RestLogic.getInstance().getPrice(prinezoId), 3);
              if (valoarePret != oldPrice) {
                // schimba pretul curent in restaurant
                boolean hasInv = RestLogic.getInstance().hasInventory(prinezoId);
                // Products with inventory take their price from the linked material, and others
                // from their stock item; either change sets the refresh flag.
                if (hasInv) {
                  int materialId = RestLogic.getInstance().getMaterialId(prinezoId);
                  RestLogic.getInstance().setMaterialPrice(materialId, valoarePret);

                  needsFullRefresh = true;
                } else {
                  int stockItemId = StockLogic.getInstance().getStockItemId(prinezoId);
                  StockLogic.getInstance().setStockItemPrice(stockItemId, valoarePret);

                  needsFullRefresh = true;
                }
              }
              // Known active products never reach the creation code below, whether or not their
              // price changed.
              continue;
            }
          }
          // import product
          List<String> eans = importedProduct.getEAN13().
              stream().map(s -> s.getBAR_CODE_EAN13()).collect(Collectors.toList());

          String pname = importedProduct.getPRODUCT_NAME();

          // The category is looked up by the product's category code among the categories of this
          // same batch.
          ErpSapByRpssCategory cat = categs.get(importedProduct.getCATEGORY_CODE());
          double vat = importedProduct.getCOTA_TVA();


          String sectionName = "AUTOADDED";

          String name = cat.getCATEGORY_NAME();
          List<String> reqList = new ArrayList<>(); // category names to look up
          reqList.add(name);
          // Existing local groups are found through the category name, not the category code.
          Map<String, Integer> groups = SyncMappingStore.getInstance().findExternalIds(alias, ProductSyncResourceType.CATEGORY, reqList);

          Integer groupId = groups.get(name);
          ProductGroup group;
          if (groupId == null) {
            // creeaza grup

            String deverCategoryName = AlephFormatter.str(newCategoryNameFormat).
                arg("name", name)
                .arg("vat", "" + ArgParser.formatNumber(vat))
                .fmt();

            // New groups are white, use prefix 1, and are placed under the section named
            // AUTOADDED.
            int color = Color.WHITE.getRGB();

            String GROUP_PREFIX = "1";
            String gPrefix = GROUP_PREFIX;

            // caut grupe dupa nume; daca nu exista, o creez si caut din nou
            ProductGroup foundGroup;
            // Reuses a group that already has the formatted name; otherwise it adds one and
            // searches again, and the loop ends only when findGroup returns it.
            while ((foundGroup = EventBus.getInstance().findGroup(deverCategoryName, null)) == null) {
              // COTA_TVA is a percent, so 19 is passed as 0.19 to pick the matching VAT rate.
              TvaEntry vatRate = VatRates.getInstance().rateFor(vat / 100.0);

              GroupRef section = EventBus.getInstance().findGroupRef(sectionName);
              EventBus.getInstance().addGroup(section.id, deverCategoryName, color, gPrefix, vatRate.id, true, 0.0);
            }
            group = foundGroup;
          } else {
            group = EventBus.getInstance().getGroup(groupId);
          }

          // The new product takes the rounded price and all EAN13 codes, and is then mapped to the
          // SAP code so the next pass updates it instead of creating it again.
          Product product = StockLogic.getInstance().createProduct(group, valoarePret, pname, new Vector<>(eans));
          // mapping product
          SyncMappingStore.getInstance().saveMapping(alias, ProductSyncResourceType.PRODUCT, product.getId(), sapSku);

          needsFullRefresh = true;
        }

      }
      // A single commit covers the whole batch, after every product has been handled.
      TransactionManager.getInstance().commit();
      if (needsFullRefresh) {
        // Code 2 goes to all three singletons only after a successful commit that included
        // changes.
        RestLogic.getInstance().notifyListeners(2);
        EventBus.getInstance().notifyListeners(2);
        StockLogic.getInstance().notifyListeners(2);
      }
    } catch (SQLException e) {
      // SQL failures are logged against the service and the transaction is rolled back; a failed
      // rollback is logged as well and does not propagate.
      Logger.logException(owner, e);
      try {
        TransactionManager.getInstance().rollback();
      } catch (SQLException e2) {
        Logger.logException(owner, e2);
      }
    } finally {
      // Because this is in finally, it also runs after runtime exceptions such as duplicate codes.
      TransactionManager.getInstance().close();
    }
  }
}
