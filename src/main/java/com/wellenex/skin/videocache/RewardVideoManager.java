/*
 * Keeps one static set of reward-video ad state: the ordered config list, an id-to-key map, two
 * item lists split by load type, the last served ad and two callbacks. init (or loadVideoList
 * once, on an empty list) sorts each config's AdItem into the normal or bid list and hands those
 * lists to the normal and secondary tasks. requestAd finds the first config with something
 * playable, lets the secondary task serve it if that item is in the bid list, otherwise the normal
 * task, and then preloads the secondary task. The tasks report back through listeners that send
 * status logs over the network and fire the pending and finish callbacks. getAdInfo reads package
 * and scheme data from whichever SDK ad object was served last.
 */
package com.wellenex.skin.videocache;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ad.core.AppContextHolder;
import app.db.event.AdEventStore;
import app.net.ad.AdReportApi;
import base.module.common.config.AppConfig;
import app.ad.model.OpenAdInfoModel;
import app.ad.model.VideoInstanceConfigModel;
import com.network.http.client.ApiFactory;

import tools.ad.platform.id.KeyResolver;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chelun.support.ad.business.listener.VideoAdListener;
import com.chelun.support.ad.business.model.AdWrapper;
import com.chelun.support.ad.gdt.data.GdtRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频管理器
 */
public final class RewardVideoManager {

  /**
   * All state is static, so every caller of this single instance sees the same lists, tasks and
   * callbacks.
   */
  public final static RewardVideoManager INSTANCE = new RewardVideoManager();

  // 广告 ID 到广告 key、子广告解析 key 到子广告 ID 的映射
  private static Map<String, String> adIdMap = new LinkedHashMap<>();

  /**
   * Set only by init; loadVideoList does not change it.
   */
  private static Activity activity;

  /**
   * Written by requestAd and read by isCurrentAdRecorded, getNextPlayableAdId and getAdInfo; it is
   * null before the first request or when the chosen task returns null.
   */
  private static AdItem currentAd;
  /**
   * Both task listeners invoke this in onPendingReady, so whichever task becomes ready first fires
   * it; it is set only through setPendingCallback.
   */
  private static Function0<Unit> pendingCallback;
  /**
   * Set by init; only the normal task's listener invokes it.
   */
  private static Function0<Unit> finishCallback;
  private static final VideoNormalTask normalTask = new VideoNormalTask(
    new VideoNormalTask.Listener() {
      // listType 0 makes reportAdLog read normalList.
      @Override public void onLog(String message, List<AdItem> failList, boolean showMessage) {
        INSTANCE.reportAdLog(0, message, failList, showMessage);
      }

      // A null pending callback means readiness is ignored.
      @Override public void onPendingReady() {
        Function0<Unit> callback = INSTANCE.getPendingCallback();
        if (callback != null) {
          callback.invoke();
        }
      }

      @Override public void onFinished() {
        Function0<Unit> callback = getFinishCallback();
        if (callback != null) {
          callback.invoke();
        }
      }
    });
  /**
   * Reports with listType 1, so its logs list the items of bidList.
   */
  private static final VideoSecondaryTask secondaryTask = new VideoSecondaryTask(
    new VideoSecondaryTask.Listener() {
      @Override public void onLog(String message, List<AdItem> failList, boolean showMessage) {
        // listType 1 makes reportAdLog read bidList.
        INSTANCE.reportAdLog(1, message, failList, showMessage);
      }

      @Override public void onPendingReady() {
        Function0<Unit> callback = INSTANCE.getPendingCallback();
        if (callback != null) {
          callback.invoke();
        }
      }
    });

  /**
   * Order matters: requestAd and getNextPlayableAdId search in this order, and the rank methods
   * return a 1-based position in this list.
   */
  private static final ArrayList<VideoInstanceConfigModel> videoList = new ArrayList<VideoInstanceConfigModel>();

  /**
   * Holds items whose loadType is null, 0 or any value other than 1; bidList holds only loadType
   * 1.
   */
  private static final ArrayList<AdItem> normalList = new ArrayList<>();
  private static final ArrayList<AdItem> bidList = new ArrayList<>();

  private RewardVideoManager() {
    //no instance
  }

  /**
   * 创建广告配置实例
   */
  public final VideoInstanceConfigModel createAd(
    @NonNull Activity activity,
    @NonNull String adKey,
    @NonNull String adId,
    @NonNull List<String> subAdId,
    long openTimeOut,
    Integer loadType
  ) {
    // The AdItem becomes the config's last constructor argument; init and loadVideoList later read
    // an AdItem back through getVideoCacheModel to sort it into normalList or bidList.
    AdItem adItem = new AdItem(
      activity,
      adId,
      subAdId,
      openTimeOut
    );
    return new VideoInstanceConfigModel(adKey, adId, subAdId, loadType, adItem);
  }

  /**
   * 初始化。读取广告配置并存入内存
   */
  public final void init(
    @NonNull Activity activity,
    @NonNull ArrayList<VideoInstanceConfigModel> listVideo,
    @Nullable Function0<Unit> callback
  ) {
    finishCallback = callback;
    RewardVideoManager.activity = activity;

    // videoList, adIdMap, normalList and bidList are all replaced, so a second init drops the
    // items of the first.
    videoList.clear();
    videoList.addAll(listVideo);
    adIdMap.clear();
    normalList.clear();
    bidList.clear();

    // 初始化广告加载 ID
    Iterator<VideoInstanceConfigModel> adIdIterator = videoList.iterator();
    // For each config, adId maps to adKey, and each sub id maps from its resolved key when that
    // key is not blank. A later duplicate key overwrites the value but keeps its first position in
    // the LinkedHashMap.
    while (adIdIterator.hasNext()) {
      VideoInstanceConfigModel item = adIdIterator.next();
      adIdMap.put(item.getAdId(), item.getAdKey());
      Iterator<String> iterator = item.getSubAdId().iterator();
      while (iterator.hasNext()) {
        String subId = iterator.next();
        if (!StringsKt.isBlank(KeyResolver.INSTANCE.resolveKey(subId))) {
          adIdMap.put(KeyResolver.INSTANCE.resolveKey(subId), subId);
        }
      }
      Integer loadType = item.getLoadType();
      // Routing example: null or 0 goes to normalList, 1 goes to bidList, and any other value such
      // as 2 also goes to normalList.
      if (loadType == null || loadType == 0) {
        normalList.add(item.getVideoCacheModel());
      } else if (loadType == 1) {
        bidList.add(item.getVideoCacheModel());
      } else {
        normalList.add(item.getVideoCacheModel());
      }
    }

    // The tasks are loaded only after both lists are fully built.
    initTasks(activity);
  }

  private void initTasks(Activity activity) {
    normalTask.loadTasks(activity, normalList);
    secondaryTask.loadTasks(activity, bidList);
  }

  public final void loadVideoList(
    @NonNull Activity activity,
    @NonNull List<VideoInstanceConfigModel> adIdList
  ) {
    // It acts only when no configs are held yet and the input is not empty. Unlike init, it does
    // not clear adIdMap, normalList or bidList, and it leaves activity and finishCallback
    // unchanged.
    if (videoList.size() >= 1 || adIdList.isEmpty()) {
      return;
    }

    videoList.clear();
    videoList.addAll(adIdList);

    Iterator<VideoInstanceConfigModel> adIdIterator = videoList.iterator();
    while (adIdIterator.hasNext()) {
      VideoInstanceConfigModel item = adIdIterator.next();
      adIdMap.put(item.getAdId(), item.getAdKey());

      Iterator<String> iterator = item.getSubAdId().iterator();
      while (iterator.hasNext()) {
        String subId = iterator.next();
        if (!StringsKt.isBlank(KeyResolver.INSTANCE.resolveKey(subId))) {
          adIdMap.put(KeyResolver.INSTANCE.resolveKey(subId), subId);
        }
      }
      Integer loadType = item.getLoadType();
      if (loadType == null || loadType == 0) {
        normalList.add(item.getVideoCacheModel());
      } else if (loadType == 1) {
        bidList.add(item.getVideoCacheModel());
      } else {
        normalList.add(item.getVideoCacheModel());
      }
    }

    // The tasks receive the activity passed here, not the stored static one.
    initTasks(activity);
  }

  /**
   * Config key whose value "0" turns log reporting off.
   */
  private static final String AD_UPLOAD = "ad_upload_log_enable";

  /**
   * @param listType 0:普遍广告任务，1:二级广告任务
   */
  private void reportAdLog(
    int listType,
    @NonNull String message,
    @Nullable List<AdItem> failList,
    boolean showMessage
  ) {

    // Intrinsics.areEqual is null-safe, so a null or any value other than "0" lets reporting go
    // ahead.
    if (Intrinsics.areEqual(AppConfig.INSTANCE.getValue(AD_UPLOAD), "0")) {
      return;
    }

    ArrayList<AdItem> list;
    if (listType == 0) {
      list = normalList;
    } else {
      list = bidList;
    }

    // Collects, with a trailing comma after each, the ids of valid items that are not yet
    // uploaded: first the item itself, then its bid children, then its normal children.
    StringBuffer cacheBuffer = new StringBuffer();

    Iterator<AdItem> iterator = list.iterator();
    while (iterator.hasNext()) {
      AdItem item = iterator.next();
      if (item.isValid() && !item.isUploaded()) {
        cacheBuffer.append(item.getAdId()).append(",");
      }
      Iterator<AdItem> bidIterator = item.getBidChildren().iterator();
      while (bidIterator.hasNext()) {
        AdItem bidItem = bidIterator.next();
        if (bidItem.isValid() && !bidItem.isUploaded()) {
          cacheBuffer.append(bidItem.getAdId()).append(",");
        }
      }
      Iterator<AdItem> normalIterator = item.getNormalChildren().iterator();
      while (normalIterator.hasNext()) {
        AdItem normalItem = normalIterator.next();
        if (normalItem.isValid() && !normalItem.isUploaded()) {
          cacheBuffer.append(normalItem.getAdId()).append(",");
        }
      }
    }

    // Every failed item's id is added, valid or not.
    StringBuffer loadedBuffer = new StringBuffer();
    if (failList != null) {
      Iterator<AdItem> failIterator = failList.iterator();
      while (failIterator.hasNext()) {
        AdItem failItem = failIterator.next();
        loadedBuffer.append(failItem.getAdId()).append(",");
      }
    }

    String cacheIds = cacheBuffer.toString();
    String loadedIds = loadedBuffer.toString();

    // Strips the trailing comma: "a,b," becomes "a,b", and an empty buffer stays "".
    if (StringsKt.isBlank(cacheIds)) {
      cacheIds = "";
    } else {
      cacheIds = cacheIds.substring(0, cacheIds.length() - 1);
    }
    if (StringsKt.isBlank(loadedIds)) {
      loadedIds = "";
    } else {
      loadedIds = loadedIds.substring(0, loadedIds.length() - 1);
    }

    // The report is sent without waiting: listType as "0" or "1", showMessage as "1" or null, plus
    // the app package name. Both the response and any failure are ignored.
    ApiFactory.create(AdReportApi.class).reportCurStat(
      String.valueOf(listType),
      message,
      cacheIds,
      loadedIds,
      showMessage ? "1" : null,
      AppContextHolder.Companion.getApp().getPackageName()
    ).enqueue(new Callback<String>() {
      @Override public void onResponse(Call<String> call, Response<String> response) {}

      @Override public void onFailure(Call<String> call, Throwable t) {}
    });

  }

  /**
   * Static, unlike the other accessors, because the normal task's listener calls it from a static
   * initializer.
   */
  @Nullable public static final Function0<Unit> getFinishCallback() {
    return finishCallback;
  }

  @Nullable public final Function0<Unit> getPendingCallback() {
    return pendingCallback;
  }

  public final void setPendingCallback(@Nullable Function0<Unit> callback) {
    pendingCallback = callback;
  }

  public final VideoNormalTask getNormalTask() {
    return normalTask;
  }

  public final VideoSecondaryTask getSecondaryTask() {
    return secondaryTask;
  }

  /**
   * 当前穿山甲广告解析出的 pgm 是否已记录
   */
  public final boolean isCurrentAdRecorded() {
    // Resolves to null if the current ad, its wrapper or its data is missing.
    Object rawAd = currentAd != null && currentAd.getAdWrapper() != null ? currentAd.getAdWrapper().getAdData() : null;
    boolean recorded = false;
    // Only a TTRewardVideoAd can count as recorded; it is recorded when AdEventStore finds an
    // entry for the resolved non-blank package. Every other ad type returns false.
    if (rawAd instanceof TTRewardVideoAd) {
      String pgm = AdDataHelper.INSTANCE.resolvePgm(
        currentAd != null && currentAd.getAdWrapper() != null ? currentAd.getAdWrapper().getAdData() : null);
      if (pgm != null && !StringsKt.isBlank(pgm)) {
        recorded = AdEventStore.INSTANCE.queryByPackage(pgm) != null;
      }
    }
    return recorded;
  }

  /**
   * 请求广告
   *
   * @param listener 上层触发的广告事件监听
   */
  public final AdItem requestAd(@NonNull VideoAdListener listener) {
    AdItem nextCacheModel = null;

    // 查找第一个自身或子广告可播放的广告配置
    Iterator<VideoInstanceConfigModel> iterator = getVideoList().iterator();
    while (iterator.hasNext()) {
      VideoInstanceConfigModel item = iterator.next();
      nextCacheModel = item.getVideoCacheModel();
      if (nextCacheModel.isValid() && nextCacheModel.isPlayable()) {
        break;
      }

      boolean inner = false;
      Iterator<AdItem> bidIterator = nextCacheModel.getBidChildren().iterator();
      while (bidIterator.hasNext()) {
        AdItem bidItem = bidIterator.next();
        if (bidItem.isValid() && bidItem.isPlayable()) {
          inner = true;
          break;
        }
      }
      if (inner) break;
      inner = false;
      Iterator<AdItem> normalIterator = nextCacheModel.getNormalChildren().iterator();
      while (normalIterator.hasNext()) {
        AdItem normalItem = normalIterator.next();
        if (normalItem.isValid() && normalItem.isPlayable()) {
          inner = true;
          break;
        }
      }
      if (inner) break;
      // If nothing in this config is playable, the result is cleared, so it ends as null when no
      // config matches.
      nextCacheModel = null;
    }

    // Cleared first so that a failed request leaves no stale ad behind.
    currentAd = null;
    // A null candidate is not in bidList, so when nothing is playable the normal task handles the
    // request.
    if (CollectionsKt.contains(bidList, nextCacheModel)) {
      // 优先级最高的是竞胜列表
      currentAd = secondaryTask.request(listener);
    } else {
      // Ranks are 1-based positions in videoList, and 0 means nothing playable. Example: bidRank 3
      // and normalRank 1 means the normal list's first playable config comes first, so the
      // secondary task is reset before the normal task serves. If either rank is 0, there is no
      // reset.
      int bidRank = getBidListRank();
      int normalRank = getNormalListRank();
      if (bidRank != 0 && normalRank != 0 && bidRank > normalRank) {
        RewardVideoManager.INSTANCE.getSecondaryTask().reset();
      }
      currentAd = normalTask.request(listener);
    }

    // Runs after both paths, so the bid list is refilled even after it has just served.
    if (!secondaryTask.isEmpty()) {
      secondaryTask.preload();
    }

    return currentAd;
  }

  public final AdItem getCurrentAd() {
    return currentAd;
  }

  public final ArrayList<VideoInstanceConfigModel> getVideoList() {
    return videoList;
  }

  public final Map<String, String> getAdIdMap() {
    return adIdMap;
  }

  /**
   * 获取当前广告之外下一个可播放的广告 ID
   */
  @Nullable public final String getNextPlayableAdId() {
    // Searches in the same order as requestAd, skipping any item equal to currentAd. It returns
    // the id of the first valid, playable match, which may be a child's id; it returns null when
    // there is none.
    Iterator<VideoInstanceConfigModel> iterator = videoList.iterator();
    while (iterator.hasNext()) {
      VideoInstanceConfigModel item = iterator.next();
      AdItem adItem = item.getVideoCacheModel();
      if (!Intrinsics.areEqual(INSTANCE.getCurrentAd(), adItem) && adItem.isValid() && adItem.isPlayable()) {
        return adItem.getAdId();
      }

      Iterator<AdItem> bidIterator = adItem.getBidChildren().iterator();
      while (bidIterator.hasNext()) {
        AdItem bidItem = bidIterator.next();
        if (!Intrinsics.areEqual(INSTANCE.getCurrentAd(), bidItem) && bidItem.isValid() && bidItem.isPlayable()) {
          return bidItem.getAdId();
        }
      }
      Iterator<AdItem> normalIterator = adItem.getNormalChildren().iterator();
      while (normalIterator.hasNext()) {
        AdItem normalItem = normalIterator.next();
        if (!Intrinsics.areEqual(INSTANCE.getCurrentAd(), normalItem) && normalItem.isValid() && normalItem.isPlayable()) {
          return normalItem.getAdId();
        }
      }
    }
    return null;
  }

  /**
   * Finds the first bidList item that is playable itself or through a bid or normal child, then
   * returns its config's 1-based position in videoList. Example: an item from the second config
   * gives 2; no match gives 0.
   */
  public final int getBidListRank() {
    AdItem adItem = null;

    Iterator<AdItem> iterator = bidList.iterator();
    while (iterator.hasNext()) {
      AdItem item = iterator.next();
      if (item.isValid() && item.isPlayable()) {
        adItem = item;
        break;
      }

      Iterator<AdItem> bidIterator = item.getBidChildren().iterator();
      while (bidIterator.hasNext()) {
        AdItem bidItem = bidIterator.next();
        if (bidItem.isValid() && bidItem.isPlayable()) {
          adItem = item;
          break;
        }
      }
      if (adItem != null) break;

      Iterator<AdItem> normalIterator = item.getNormalChildren().iterator();
      while (normalIterator.hasNext()) {
        AdItem normalItem = normalIterator.next();
        if (normalItem.isValid() && normalItem.isPlayable()) {
          adItem = item;
          break;
        }
      }
      if (adItem != null) break;
    }
    Iterator<VideoInstanceConfigModel> videoIterator = videoList.iterator();
    while (videoIterator.hasNext()) {
      VideoInstanceConfigModel item = videoIterator.next();
      if (Intrinsics.areEqual(adItem, item.getVideoCacheModel())) {
        // indexOf finds the first equal config, which is the same one this loop stopped on.
        return INSTANCE.getVideoList().indexOf(item) + 1;
      }
    }
    return 0;
  }

  /**
   * The same as getBidListRank, but searches normalList.
   */
  public final int getNormalListRank() {
    AdItem adItem = null;

    Iterator<AdItem> iterator = normalList.iterator();
    while (iterator.hasNext()) {
      AdItem item = iterator.next();
      if (item.isValid() && item.isPlayable()) {
        adItem = item;
        break;
      }

      Iterator<AdItem> bidIterator = item.getBidChildren().iterator();
      while (bidIterator.hasNext()) {
        AdItem bidItem = bidIterator.next();
        if (bidItem.isValid() && bidItem.isPlayable()) {
          adItem = item;
          break;
        }
      }
      if (adItem != null) break;

      Iterator<AdItem> normalIterator = item.getNormalChildren().iterator();
      while (normalIterator.hasNext()) {
        AdItem normalItem = normalIterator.next();
        if (normalItem.isValid() && normalItem.isPlayable()) {
          adItem = item;
          break;
        }
      }
      if (adItem != null) break;
    }
    Iterator<VideoInstanceConfigModel> videoIterator = videoList.iterator();
    while (videoIterator.hasNext()) {
      VideoInstanceConfigModel item = videoIterator.next();
      if (Intrinsics.areEqual(adItem, item.getVideoCacheModel())) {
        return INSTANCE.getVideoList().indexOf(item) + 1;
      }
    }
    return 0;
  }

  public final OpenAdInfoModel getAdInfo() {
    // pgm and scheme start as null; the third argument is the current ad's getAd() result, or null
    // when there is no current ad.
    OpenAdInfoModel adInfoModel = new OpenAdInfoModel(null, null, currentAd != null ? currentAd.getAd() : null);
    try {
      // The branch is chosen by the SDK ad object's type; any other type leaves pgm and scheme
      // null.
      if (currentAd != null && currentAd.getAdWrapper() != null && (currentAd.getAdWrapper().getAdData() instanceof TTRewardVideoAd)) {
        adInfoModel.setPgm(AdDataHelper.INSTANCE.resolvePgm(
          currentAd != null && currentAd.getAdWrapper() != null ? currentAd.getAdWrapper().getAdData() : null));
        adInfoModel.setScheme(
          AdDataHelper.INSTANCE.resolveScheme(currentAd != null && currentAd.getAdWrapper() != null ? currentAd.getAdWrapper().getAdData() : null));
      } else if (currentAd != null && currentAd.getAdWrapper() != null &&
        (currentAd.getAdWrapper().getAdData() instanceof GdtRewardVideoAd)) {
        // For this type the ad id is passed as a fallback input, and the scheme is set to an empty
        // string rather than left null.
        adInfoModel.setPgm(AdDataHelper.INSTANCE.resolvePgmWithFallback(
          currentAd != null && currentAd.getAdWrapper() != null ? currentAd.getAdWrapper().getAdData() : null,
          currentAd != null
          ? currentAd.getAdId()
          : null
        ));
        adInfoModel.setScheme("");
      } else if (currentAd != null && currentAd.getAdWrapper() != null &&
        (currentAd.getAdWrapper().getAdData() instanceof KsRewardVideoAd)) {
        adInfoModel.setPgm(AdDataHelper.INSTANCE.resolvePgmKs(
          currentAd != null && currentAd.getAdWrapper() != null ? currentAd.getAdWrapper().getAdData() : null
        ));
        adInfoModel.setScheme(
          AdDataHelper.INSTANCE.resolveSchemeKs(currentAd != null && currentAd.getAdWrapper() != null ? currentAd.getAdWrapper().getAdData() : null));
      }
    } catch (Throwable e) {
    }
    // Any throwable during resolution is swallowed, so the model is returned with only the fields
    // set before the throw.
    return adInfoModel;
  }
}
