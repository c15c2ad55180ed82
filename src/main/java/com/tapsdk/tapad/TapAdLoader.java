/*
 * Builds ad bid requests, sends them, turns the answers into AdInfo lists, keeps a small string
 * cache of splash track ids per media and space, and reports telemetry events throughout. loadAds
 * is the entry point: createRequestContext binds experiment data first, reportRequestExtras
 * records the request, requestBid builds and posts a protobuf BidRequest, and the resulting ads
 * are wrapped and tagged with their experiment context. Inside requestBid, resolveBidResult binds
 * the server's experiment parameters and track ids to the request id, and loadAds later reads that
 * binding back from EventTracker. The splash path is separate: cacheTrackIds writes a "[a, b]"
 * string under a key built from media and space ids, getCachedTrackIds parses it back, and
 * buildAdInfoList keeps only ads whose track id is in it. The shared state is the singleton
 * tracker, location provider, adn id store, the cache and the static locationInitialized flag.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TapAdReq$AdnDevice;
import com.tapsdk.tapad.model.entities.TapAdReq$AppObject;
import com.tapsdk.tapad.model.entities.TapAdReq$BidRequest;
import com.tapsdk.tapad.model.entities.TapAdReq$DeviceIds;
import com.tapsdk.tapad.model.entities.TapAdReq$DeviceObject;
import com.tapsdk.tapad.model.entities.TapAdReq$GeoObject;
import com.tapsdk.tapad.model.entities.TapAdReq$ImpressionObject;
import com.tapsdk.tapad.model.entities.TapAdReq$MediaObject;
import com.tapsdk.tapad.model.entities.TapAdReq$NetworkObject;
import com.tapsdk.tapad.model.entities.TapAdReq$SdkObject;
import com.tapsdk.tapad.model.entities.TapAdReq$TapIds;
import com.tapsdk.tapad.model.entities.TapAdResp$AdObject;
import com.tapsdk.tapad.model.entities.TapAdResp$BidResponse;
import com.tapsdk.tapad.model.entities.TrackBackData;
import com.tapsdk.tapad.protobuf.Internal;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TapAdLoader {

    /**
     * Every splash cache access in this class (get, put and remove) passes the same fixed 2
     * alongside the key, so a new access must pass 2 as well to reach the same entries.
     */
    public final LocalCache cache = LocalCache.getInstance();
    public final AdService requestSender = new AdService();
    public final ArrayList trackIds = new ArrayList();

    /**
     * Static and volatile so the one-time location choice made in requestBid is seen by every
     * loader instance and thread; once true it is never reset here.
     */
    public static volatile boolean locationInitialized;

    public TapAdLoader() {
    }

    /**
     * Returns a fresh map even for null input, so callers can wrap or modify the result without
     * affecting the source; entries keep the source map's iteration order.
     */
    public static LinkedHashMap copyToLinkedHashMap(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (map != null) {
            linkedHashMap.putAll(map);
        }
        return linkedHashMap;
    }

    /**
     * Snapshots the current experiment assignments, remote config params, media id and stored adn
     * id into a RequestContext. A null config gives media id 0, and the early bind below needs
     * both request and config.
     */
    public static RequestContext createRequestContext(AdRequest adRequest, TapAdConfig config) {
        ExperimentAssignments assignments = EventTracker.getInstance().experiments.assignments;
        String adnId = "";
        // Any failure reading the stored adn id leaves it as "", which RequestContext keeps as "".
        try {
            adnId = AdnIdStore.getInstance(AppContextHolder.context).getAdnId();
        } catch (Throwable ignore) {
        }
        RequestContext ctx = new RequestContext(
                assignments,
                RemoteConfigManager.getInstance().getParams(),
                config == null ? 0 : config.mMediaId,
                adnId
        );
        // Binds the request id with the base params and no track ids before any network call;
        // resolveBidResult binds again with the response's track ids once a bid answer arrives.
        if (adRequest != null && config != null) {
            EventTracker.getInstance().bindExperimentContext(
                    adRequest.requestId,
                    ctx.unmodifiableParams,
                    Collections.emptyList(),
                    ctx.mediaId,
                    assignments,
                    ctx.adnId
            );
        }
        return ctx;
    }

    /**
     * Turns a splash bid response into AdInfo objects, but only for ads whose track id is also in
     * the cached splash track id list. It throws RuntimeException("no ad") when any ad has
     * expired, when the cache holds no ids, or when no ad matches. Both adRequest and config must
     * be non-null because their ids build the cache keys.
     */
    public final ArrayList buildAdInfoList(Internal.ProtobufList<TapAdResp$AdObject> adObjectList, AdRequest adRequest, TapAdConfig config, TapAdResp$BidResponse response) {
        ArrayList<String> responseTrackIds = new ArrayList<>();
        for (int i = 0; i < adObjectList.size(); ++i) {
            TapAdResp$AdObject adObject = adObjectList.get(i);
            // Expire time is in seconds. With now at 1,000,000 s and an expire time of 999,990,
            // the difference is 10 > 0, so both splash cache entries are dropped and the whole
            // list is rejected; an expire time equal to now still passes.
            if ((System.currentTimeMillis() / 1000) - adObject.getExpireTime() > 0) {
                clearCache(buildSplashMaterialKey(config.mMediaId, adRequest.spaceId));
                clearCache(buildSplashMapKey(config.mMediaId, adRequest.spaceId));
                throw new RuntimeException("no ad");
            }
            responseTrackIds.add(adObject.getTrackId());
        }

        // Posts the device id, media id and every response track id to the preload endpoint,
        // parsed by PreloadParser; a JSONException while filling the body is ignored and the body
        // is sent as far as it was built.
        HttpClient client = HttpClientFactory.Holder.INSTANCE.getClient("TapAdSDK");
        Map<String, String> uriParams = new HashMap<>();
        Map<String, String> uriHeaders = new HashMap<>();
        JSONObject body = new JSONObject();
        try {
            body.put("device_id", DeviceIdManager.INSTANCE.getDeviceId());
            body.put("media_id", config.mMediaId);
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < responseTrackIds.size(); j++) {
                jsonArray.put(responseTrackIds.get(j));
            }
            body.put("track_id", jsonArray);
        } catch (JSONException ignore) {
        }
        client.postJson(new PreloadParser(), "/ad-config/pre_load", uriParams, uriHeaders, body);

        // Read back after the preload post, so the set reflects whatever the splash map entry
        // holds at that point; duplicates are already removed by getCachedTrackIds.
        Set<String> cachedTrackIds = new HashSet<>(Arrays.asList(getCachedTrackIds(adRequest, config)));
        // An empty cached list clears both splash entries before failing, unlike the no-match case
        // below, which leaves the cache as it is.
        if (cachedTrackIds.size() == 0) {
            clearCache(buildSplashMaterialKey(config.mMediaId, adRequest.spaceId));
            clearCache(buildSplashMapKey(config.mMediaId, adRequest.spaceId));
            throw new RuntimeException("no ad");
        }

        ArrayList adInfoList = new ArrayList();
        for (int i = 0; i < adObjectList.size(); ++i) {
            TapAdResp$AdObject adObject = adObjectList.get(i);
            // Keeps response order; every kept AdInfo carries the space id and the response's own
            // request and trace ids.
            if (cachedTrackIds.contains(adObject.getTrackId())) {
                AdInfo adInfo = new AdInfo(adObject, new TrackBackData(adRequest.spaceId, response.getRequestId(), response.getTraceId()));
                adInfoList.add(adInfo);
            }
        }

        if (adInfoList.size() == 0) {
            throw new RuntimeException("no ad");
        }

        return adInfoList;
    }

    /**
     * Parses the string written by cacheTrackIds under the splash map key back into distinct track
     * ids. Missing, "[]"-sized or oversized values give an empty array; the result's order is that
     * of a HashSet, not the stored order.
     */
    public final String[] getCachedTrackIds(AdRequest adRequest, TapAdConfig config) {
        String cachedTrackIdsKey = buildSplashMapKey(config.mMediaId, adRequest.spaceId);
        String trackIds = cache.get(cachedTrackIdsKey, String.class, 2);
        String[] strArr;
        if (trackIds == null) {
            trackIds = "";
        }
        // Length 2 is "[]", and 131072 is the same upper bound cacheTrackIds keeps its output
        // within, so anything longer is treated as no ids.
        if (trackIds.length() > 2 && trackIds.length() <= 131072) {
            // Example: "[a, b, a]" loses its brackets to "a, b, a", splits on ", " into a, b, a,
            // and the set reduces it to two ids a and b.
            String[] array = trackIds.substring(1, trackIds.length() - 1).split(", ");
            Set<String> cachedTrackIdsSet = new HashSet<>(Arrays.asList(array));
            array = new String[cachedTrackIdsSet.size()];
            cachedTrackIdsSet.toArray(array);
            strArr = array;
        } else {
            strArr = new String[0];
        }
        return strArr;
    }

    /**
     * Merges base params with the response's experiment params and binds them, with the response's
     * non-empty track ids, to the request id in EventTracker, then returns what the tracker holds
     * for that id. Any null among response, request or config returns
     * ExperimentRequestContext.EMPTY without binding.
     */
    public static ExperimentRequestContext resolveBidResult(
            TapAdResp$BidResponse bidResponse,
            AdRequest adRequest,
            TapAdConfig config,
            boolean fromCache,
            RequestContext ctx
    ) {
        if (bidResponse != null && adRequest != null && config != null) {
            boolean sameRequestId = true;
            String responseRequestId = bidResponse.getRequestId();
            // Cached responses skip the request id comparison, but they also never contribute
            // experiment params, so the check only matters for fresh responses.
            if (!fromCache) {
                if (!adRequest.requestId.equals(responseRequestId)) {
                    sameRequestId = false;
                }
            }

            List<String> trackIds = new ArrayList<>();
            for (TapAdResp$AdObject adObject : bidResponse.getAdsList()) {
                if (adObject != null && !TextUtils.isEmpty(adObject.getTrackId())) {
                    trackIds.add(adObject.getTrackId());
                }
            }

            String requestId = adRequest.requestId;
            // Server experiment params are used only for a fresh response whose request id matches
            // the one sent and which carries an experiment block; otherwise only the base params
            // are bound.
            Map<String, String> configMap =
                    (!fromCache && sameRequestId && bidResponse.hasExperiment())
                            ? bidResponse.getExperiment().getParamsMap()
                            : null;

            Map<String, String> extraParams = ctx.extraParams;
            // Base params go in first and server params second, so the server wins on shared keys:
            // base {a=1, b=2} plus server {b=3} gives {a=1, b=3}, in insertion order.
            AbstractMap<String, String> finalParams = new LinkedHashMap<>();
            if (extraParams != null) {
                finalParams.putAll(extraParams);
            }
            if (configMap != null) {
                finalParams.putAll(configMap);
            }

            EventTracker tracker = EventTracker.getInstance();
            boolean bound = tracker.bindExperimentContext(
                    requestId,
                    finalParams,
                    trackIds,
                    ctx.mediaId,
                    ctx.assignments,
                    ctx.adnId
            );

            // If the tracker refuses the merged map, the request is bound again with the unmerged
            // base params so it still ends up with an experiment context carrying the track ids.
            if (!bound) {
                tracker.bindExperimentContext(
                        requestId,
                        ctx.unmodifiableParams,
                        trackIds,
                        ctx.mediaId,
                        ctx.assignments,
                        ctx.adnId
                );
            }

            return tracker.getRequestContext(requestId);
        }

        return ExperimentRequestContext.EMPTY;
    }

    /**
     * Runs one full ad load and returns one AdInfo per ad in the bid response. On any Throwable it
     * sends a failure event and error report, then returns an empty list when callback is null;
     * otherwise it rethrows request and server exceptions and wraps anything else. The callback is
     * used only for that choice.
     */
    public static ArrayList loadAds(final AdRequest adRequest, TapAdConfig config, AdType adType, AdLoadCallback callback) {
        final RequestContext ctx = createRequestContext(adRequest, config);
        reportRequestExtras(adRequest, adType);
        final String requestId = adRequest.requestId;
        try {
            EventTracker.getInstance().trackEvent(
                    "3102deb2",
                    new MapBuilder().put("request_id", requestId).build()
            );
        } catch (Exception ignore) {
        }
        // Taken before requestBid, so the reported parse_time includes the network round trip as
        // well as the wrapping below.
        final long parseStartTime = System.currentTimeMillis();
        try {
            final TapAdResp$BidResponse bidResponse = requestBid(adRequest, config, ctx);

            ArrayList infoList = new ArrayList();
            // Each ad gets its own TrackBackData holding the space id and the response's request
            // and trace ids.
            for (TapAdResp$AdObject adObject : bidResponse.getAdsList()) {
                TrackBackData trackBackData = new TrackBackData(adRequest.spaceId, bidResponse.getRequestId(), bidResponse.getTraceId());
                AdInfo adInfo = new AdInfo(adObject, trackBackData);
                infoList.add(adInfo);
                // Both sides are weak references, so this registry entry alone keeps neither the
                // AdInfo nor its source ad object reachable.
                AdObjectRegistry.references.put(new WeakReference(adInfo), new WeakReference(adObject));
            }
            final ExperimentRequestContext exCtx = EventTracker.getInstance().getRequestContext(adRequest.requestId);
            // Looked up by the request id sent, which is the id resolveBidResult bound inside
            // requestBid; EMPTY stands in when nothing is bound so every AdInfo still receives a
            // non-null context.
            final ExperimentRequestContext requestContext = exCtx == null ? ExperimentRequestContext.EMPTY : exCtx;
            for (Object info : infoList) {
                if (info != null) {
                    ((AdInfo) info).bindExperimentRequestContext(requestContext, adRequest.requestId, ctx.mediaId, ctx.adnId);
                }
            }
            final long parseTime = (System.currentTimeMillis() - parseStartTime);
            reportParseResult(infoList.size(), parseTime, adRequest.requestId);
            return infoList;
        } catch (Throwable throwable) {
            // Catches Throwable, so Errors as well as exceptions end up here and, with a callback,
            // leave as a PARSE_ERROR AdRequestException.
            long parseTime = System.currentTimeMillis() - parseStartTime;
            try {
                EventTracker.getInstance().trackEvent(
                        "5716f0fa",
                        new MapBuilder().put("request_id", adRequest.requestId)
                                .put("error_code", -1)
                                .put("error_message", throwable.getMessage())
                                .put("parse_time", parseTime)
                                .build()
                );
            } catch (Exception ignore) {
            }
            ErrorLogger.report(
                    ErrorType.FAIL_TO_GET_AD_INFO,
                    throwable,
                    Collections.emptyMap()
            );
            // With no callback, failures are only visible through the tracked event and the error
            // report.
            if (callback == null) return new ArrayList();
            // Request and server exceptions pass through unchanged. Everything else becomes an
            // AdRequestException with ErrorCode.PARSE_ERROR, the parse-stage code; requestBid uses
            // ErrorCode.NETWORK_ERROR for the network stage.
            if (throwable instanceof AdRequestException) {
                throw (AdRequestException) throwable;
            }

            if (throwable instanceof ServerException) {
                // Re-throw ServerException directly
                throw (ServerException) throwable;
            }

            // Wrap any other exception as a parse error
            throw new AdRequestException(
                    ErrorCode.PARSE_ERROR.code,
                    throwable.getMessage(),
                    adRequest.requestId
            );
        }
    }

    /**
     * Builds the protobuf BidRequest from app, SDK, media, device identifiers, network, screen,
     * location, installed apps, impression and extra JSON, posts it, stores any adn id the server
     * returns and binds experiment data. It returns the response or throws an AdRequestException
     * or ServerException. config is dereferenced without a null check from the app channels
     * onward.
     */
    public static TapAdResp$BidResponse requestBid(
            AdRequest adRequest,
            TapAdConfig config,
            RequestContext ctx
    ) {
        try {
            // User agent setup failures are ignored; the user agent field below then falls back or
            // is left out.
            UserAgentProvider.Holder.INSTANCE.init();
        } catch (Throwable ignore) {
        }
        if (config != null && config.mCustomController != null) {
            // Only the first request that sees the flag false chooses between live location and
            // the controller's preset location; later requests reuse whatever LocationProvider
            // holds.
            if (!locationInitialized) {
                locationInitialized = true;
                if (config.mCustomController.isCanUseLocation()) {
                    LocationProvider locationProvider = LocationProvider.Holder.INSTANCE;
                    locationProvider.requestLocation();
                } else {
                    // A preset location gets time 0, as no measurement time is known for it.
                    LocationProvider locationProvider = LocationProvider.Holder.INSTANCE;
                    TapAdLocation tapAdLocation = config.mCustomController.getTapAdLocation();
                    locationProvider.presetLocation = tapAdLocation;
                    locationProvider.locationTime = 0L;
                }
            }
            // App list collection is started here when a custom controller exists; the installed
            // apps field below reads whatever package list the collector holds when the device
            // object is built.
            boolean alistEnabled = config.mCustomController.alist();
            AppListCallback appListCallback = new AppListCallback();
            InstalledAppsCollector.Holder.INSTANCE.collect(alistEnabled, appListCallback);
        }
        try {
            SdkInitializer sdkInitializer = SdkInitializer.Holder.INSTANCE;
            // Initialization runs under the initializer's monitor, and any failure is swallowed so
            // the bid request is still attempted.
            synchronized (sdkInitializer) {
                sdkInitializer.initialize(config, false);
            }
        } catch (Throwable ignore) {
        }
        // Each static setter is preceded by copyOnWrite on the same builder, which makes sure the
        // builder owns a mutable instance before a field is written; keep that pairing when adding
        // fields.
        TapAdReq$AppObject.Builder appBuilder = TapAdReq$AppObject.newBuilder();
        appBuilder.copyOnWrite();
        TapAdReq$AppObject.setPackageName(appBuilder.instance, DeviceInfoUtils.getPackageName(AppContextHolder.context));
        appBuilder.copyOnWrite();
        TapAdReq$AppObject.setAppVersion(appBuilder.instance, DeviceInfoUtils.getAppVersionName(AppContextHolder.context));
        appBuilder.copyOnWrite();
        TapAdReq$AppObject.setAppName(appBuilder.instance, AppInfoUtils.getAppName(AppContextHolder.context));

        // Channels are optional and are left unset when empty rather than sent as empty strings.
        if (!TextUtils.isEmpty(config.gameChannel)) {
            appBuilder.copyOnWrite();
            TapAdReq$AppObject.setGameChannel(appBuilder.instance, config.gameChannel);
        }
        if (!TextUtils.isEmpty(config.aggregationChannel)) {
            appBuilder.copyOnWrite();
            TapAdReq$AppObject.setAggregationChannel(appBuilder.instance, config.aggregationChannel);
        }
        TapAdReq$AppObject appObject = appBuilder.build();

        TapAdReq$SdkObject.Builder sdkBuilder = TapAdReq$SdkObject.newBuilder();
        sdkBuilder.copyOnWrite();
        TapAdReq$SdkObject.setVersion(sdkBuilder.instance);
        sdkBuilder.copyOnWrite();
        TapAdReq$SdkObject.setPlatform(sdkBuilder.instance);
        TapAdReq$SdkObject sdkObject = sdkBuilder.build();

        TapAdReq$MediaObject.Builder mediaBuilder = TapAdReq$MediaObject.newBuilder();
        mediaBuilder.copyOnWrite();
        TapAdReq$MediaObject.setMediaId(mediaBuilder.instance, config.mMediaId);
        mediaBuilder.copyOnWrite();
        TapAdReq$MediaObject.setApp(mediaBuilder.instance, appObject);
        mediaBuilder.copyOnWrite();
        TapAdReq$MediaObject.setSdk(mediaBuilder.instance, sdkObject);
        TapAdReq$MediaObject mediaObject = mediaBuilder.build();

        String devId = DeviceIdManager.INSTANCE.getDeviceId();

        TapAdReq$TapIds.Builder tapIdsBuilder = TapAdReq$TapIds.newBuilder();
        // The Tap ids message is sent even when it holds no device id, open id or client id.
        if (devId != null) {
            tapIdsBuilder.copyOnWrite();
            TapAdReq$TapIds.setDeviceId(tapIdsBuilder.instance, devId);
        }

        // The open id comes from the account JSON first; a parse error leaves it empty, and the
        // shared preferences value below is tried next.
        String openId = "";
        try {
            JSONObject accountJson = new JSONObject(AccountInfoProvider.getAccountJson());
            if (accountJson.has("openid")) {
                openId = accountJson.getString("openid");
            }
        } catch (JSONException ignore) {
        }

        // Fallback source: a stored account JSON string; any failure, including a missing or
        // malformed value, leaves openId empty and the field unset.
        if (openId == null || openId.length() == 0) {
            try {
                String taptapPrefs = AppContextHolder.context.getSharedPreferences(
                        "taptap_sharepreference",
                        Context.MODE_PRIVATE
                ).getString("taptap_account", "");
                openId = "";
                // 用户开放平台id
                openId = new JSONObject(taptapPrefs).optString("openid");
            } catch (Throwable ignored) {
            }
        }

        if (!TextUtils.isEmpty(openId)) {
            tapIdsBuilder.copyOnWrite();
            TapAdReq$TapIds.setOpenId(tapIdsBuilder.instance, openId);
        }

        String tapClientId = config.mTapClientId;
        if (!TextUtils.isEmpty(tapClientId)) {
            tapIdsBuilder.copyOnWrite();
            TapAdReq$TapIds.setClientId(tapIdsBuilder.instance, tapClientId);
        }

        TapAdReq$DeviceIds.Builder deviceIdsBuilder = TapAdReq$DeviceIds.newBuilder();
        deviceIdsBuilder.copyOnWrite();
        TapAdReq$DeviceIds.setTapIds(
                deviceIdsBuilder.instance,
                tapIdsBuilder.build()
        );

        DisplayMetrics displayMetrics = AppContextHolder.context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Width is forced to the longer side, so a 1080x2400 portrait screen is reported as width
        // 2400, height 1080 whatever the orientation.
        if (heightPixels > widthPixels) {
            int swap = widthPixels;
            widthPixels = heightPixels;
            heightPixels = swap;
        }

        int[] screenSize = new int[]{widthPixels, heightPixels};

        // IMEI use is off unless the remote device params JSON sets use_imei; missing, blank or
        // unparseable config keeps DeviceParamsConfig.DEFAULT, and any other failure leaves it
        // false.
        boolean useImei = false;
        try {
            String deviceParamsRaw = RemoteConfigManager.getInstance().getValue(RemoteConfigKeys.DEVICE_PARAMS);
            DeviceParamsConfig deviceParamsConfig = DeviceParamsConfig.DEFAULT;
            if (deviceParamsRaw != null && deviceParamsRaw.trim().length() != 0) {
                try {
                    JSONObject deviceParamsJson = new JSONObject(deviceParamsRaw);
                    deviceParamsConfig = new DeviceParamsConfig(
                            DeviceParamsConfig.readFlag(
                                    deviceParamsJson,
                                    "full_device_params_enabled"
                            ),
                            DeviceParamsConfig.readFlag(deviceParamsJson, "use_imei")
                    );
                } catch (Throwable ignore) {
                }
            }
            useImei = deviceParamsConfig.useImei;
        } catch (Throwable ignore) {
        }

        if (useImei) {
            String tapDeviceImei = config.mCustomController.getDevImei();
            // With phone state allowed, the device IMEI replaces the controller-supplied one, even
            // when the device returns empty.
            if (config.mCustomController.isCanUsePhoneState()) {
                tapDeviceImei = DeviceInfoUtils.getImei(AppContextHolder.context);
            }

            if (!TextUtils.isEmpty(tapDeviceImei)) {
                deviceIdsBuilder.copyOnWrite();
                TapAdReq$DeviceIds.setImei(deviceIdsBuilder.instance, tapDeviceImei);
                // Each identifier is sent both raw and as its lowercase MD5 hex digest, and only
                // when non-empty.
                String deviceImeiMd5 = HashUtils.md5(tapDeviceImei).toLowerCase();
                deviceIdsBuilder.copyOnWrite();
                TapAdReq$DeviceIds.setImeiMd5(deviceIdsBuilder.instance, deviceImeiMd5);
            }
        }

        String tapDeviceOaid = DeviceInfoUtils.getOaid(AppContextHolder.context, config);

        if (!TextUtils.isEmpty(tapDeviceOaid)) {
            deviceIdsBuilder.copyOnWrite();
            TapAdReq$DeviceIds.setOaid(deviceIdsBuilder.instance, tapDeviceOaid);

            String deviceOaidMd5 = HashUtils.md5(tapDeviceOaid).toLowerCase();
            deviceIdsBuilder.copyOnWrite();
            TapAdReq$DeviceIds.setOaidMd5(deviceIdsBuilder.instance, deviceOaidMd5);
        }

        DeviceIdentifiers aidHelper = DeviceIdentifiers.Holder.INSTANCE;
        String androidId = aidHelper.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            deviceIdsBuilder.copyOnWrite();
            TapAdReq$DeviceIds.setAndroidId(deviceIdsBuilder.instance, androidId);

            String androidIdMd5 = HashUtils.md5(androidId).toLowerCase();
            deviceIdsBuilder.copyOnWrite();
            TapAdReq$DeviceIds.setAndroidIdMd5(deviceIdsBuilder.instance, androidIdMd5);
        }

        // The gsid is set without an emptiness check, unlike the other identifiers.
        String gsidValue = aidHelper.gsidProvider.get();
        deviceIdsBuilder.copyOnWrite();
        TapAdReq$DeviceIds.setGsid(deviceIdsBuilder.instance, gsidValue);

        TapAdReq$DeviceObject.Builder deviceBuilder = TapAdReq$DeviceObject.newBuilder();

        // The connection type arrives as a string; anything that does not parse leaves 0, which
        // falls through to unknown.
        int connectionType = 0;
        try {
            connectionType = Integer.parseInt(NetworkUtils.getConnectionType(AppContextHolder.context));
        } catch (Exception ignore) {
        }
        TapAdReq$NetworkObject.Builder networkBuilder = TapAdReq$NetworkObject.newBuilder();
        ConnectType connectionTypeEnum = ConnectType.ConnectType_unknown;
        // Codes 1 to 7 map to ethernet, wifi, mobile, 2G, 3G, 4G and 5G; every other code,
        // including 0, stays ConnectType_unknown.
        switch (connectionType) {
            case 1:
                connectionTypeEnum = ConnectType.ConnectType_ethernet;
                break;
            case 2:
                connectionTypeEnum = ConnectType.ConnectType_wifi;
                break;
            case 3:
                connectionTypeEnum = ConnectType.ConnectType_mobile;
                break;
            case 4:
                connectionTypeEnum = ConnectType.ConnectType_2G;
                break;
            case 5:
                connectionTypeEnum = ConnectType.ConnectType_3G;
                break;
            case 6:
                connectionTypeEnum = ConnectType.ConnectType_4G;
                break;
            case 7:
                connectionTypeEnum = ConnectType.ConnectType_5G;
                break;
        }
        networkBuilder.copyOnWrite();
        TapAdReq$NetworkObject.setConnectType(networkBuilder.instance, connectionTypeEnum);
        TapAdReq$NetworkObject networkObject = networkBuilder.build();

        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setOsType(deviceBuilder.instance);

        // Null build properties are replaced (the OS version with "unknown", the others with "")
        // so every device string field is always set.
        String os = Build.VERSION.RELEASE;
        if (os == null) os = "unknown";

        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setOsVersion(deviceBuilder.instance, os);
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setModel(deviceBuilder.instance, DeviceInfoUtils.getModel());
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setBrand(deviceBuilder.instance, DeviceInfoUtils.getBrand());

        String finger = Build.FINGERPRINT;
        if (finger == null) finger = "";

        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setFingerprint(deviceBuilder.instance, finger);

        String product = Build.PRODUCT;
        if (product == null) product = "";
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setProduct(deviceBuilder.instance, product);

        String manuf = Build.MANUFACTURER;
        if (manuf == null) manuf = "";
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setManufacturer(deviceBuilder.instance, manuf);
        deviceBuilder.copyOnWrite();

        String device = Build.DEVICE;
        if (device == null) device = "";

        TapAdReq$DeviceObject.setDevice(deviceBuilder.instance, device);

        String hardware = Build.HARDWARE;
        if (hardware == null) hardware = "";

        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setHardware(deviceBuilder.instance, hardware);
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setScreenWidth(deviceBuilder.instance, screenSize[0]);
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setScreenHeight(deviceBuilder.instance, screenSize[1]);
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setNetwork(deviceBuilder.instance, networkObject);
        TapAdReq$DeviceIds deviceIds = deviceIdsBuilder.build();
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setDeviceIds(deviceBuilder.instance, deviceIds);

        // Only ad mode 1 keeps the default model; every other value reports personalised
        // advertising as off.
        boolean isAdEnabled = 1 == PersonalizationSettings.getAdMode(config);
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setAdModel(
                deviceBuilder.instance,
                isAdEnabled
                        ? AdModel.ADmodel_default
                        : AdModel.ADModel_intelligence_advertisement_Off
        );

        boolean isPad = DeviceInfoUtils.isPad(AppContextHolder.context);
        deviceBuilder.copyOnWrite();
        TapAdReq$DeviceObject.setDeviceType(
                deviceBuilder.instance,
                isPad ? DeviceType.DeviceType_pad : DeviceType.DeviceType_mobile
        );

        LocationProvider locationProvider = LocationProvider.Holder.INSTANCE;

        // A live location takes priority over the preset one, paired with the provider's location
        // time.
        Pair<TapAdLocation, Long> pair = Pair.create(
                locationProvider.currentLocation == null ? locationProvider.presetLocation : locationProvider.currentLocation,
                locationProvider.locationTime
        );

        // Pair.create never returns null, so only a missing location skips the geo block.
        if (pair != null && pair.first != null) {
            TapAdReq$GeoObject.Builder geoBuilder = TapAdReq$GeoObject.newBuilder();
            geoBuilder.copyOnWrite();
            TapAdReq$GeoObject.setLatitude(
                    geoBuilder.instance,
                    pair.first.latitude
            );

            geoBuilder.copyOnWrite();
            TapAdReq$GeoObject.setLongitude(
                    geoBuilder.instance,
                    pair.first.longitude
            );

            TapAdReq$GeoObject geoObject = geoBuilder.build();

            deviceBuilder.copyOnWrite();
            TapAdReq$DeviceObject.setGeo(deviceBuilder.instance, geoObject);
        }

        // Installed apps are sent only when the controller allows the app list and the collector
        // holds at least one package; otherwise the field is left unset.
        if (config.mCustomController.alist()) {
            InstalledAppsCollector appsCollector = InstalledAppsCollector.Holder.INSTANCE;
            String[] installedApps;
            if (appsCollector.packages != null && !appsCollector.packages.isEmpty()) {
                installedApps = new String[appsCollector.packages.size()];
                appsCollector.packages.toArray(installedApps);
            } else {
                installedApps = new String[0];
            }
            if (installedApps.length > 0) {
                deviceBuilder.copyOnWrite();
                TapAdReq$DeviceObject.setInstalledApps(
                        deviceBuilder.instance,
                        Arrays.asList(installedApps)
                );
            }
        }

        String userAgent = UserAgentProvider.Holder.INSTANCE.getUserAgent(ResourceUrls.baseUrl);
        // When no user agent was produced, a fixed SDK agent string is used only for a supported
        // base URL; otherwise the field is left out.
        if (TextUtils.isEmpty(userAgent) && !TextUtils.isEmpty(ResourceUrls.baseUrl)) {
            userAgent = UserAgentProvider.isSupported(ResourceUrls.baseUrl)
                    ? "TapADNSdk/5.1.2.3" : "";
        }

        if (!TextUtils.isEmpty(userAgent)) {
            deviceBuilder.copyOnWrite();
            TapAdReq$DeviceObject.setUserAgent(deviceBuilder.instance, userAgent);
        }
        TapAdReq$DeviceObject deviceObject = deviceBuilder.build();

        TapAdReq$ImpressionObject.Builder impressionBuilder = TapAdReq$ImpressionObject.newBuilder();

        impressionBuilder.copyOnWrite();
        TapAdReq$ImpressionObject.setSpaceId(impressionBuilder.instance, adRequest.spaceId);

        // Query and mina id are optional on the impression; the bid request below sets mina id
        // unconditionally, so a 0 or negative id is still sent there.
        if (!TextUtils.isEmpty(adRequest.query)) {
            impressionBuilder.copyOnWrite();
            TapAdReq$ImpressionObject.setQuery(impressionBuilder.instance, adRequest.query);
        }

        if (adRequest.minaId > 0) {
            impressionBuilder.copyOnWrite();
            TapAdReq$ImpressionObject.setMinaId(impressionBuilder.instance, adRequest.minaId);
        }

        // Extra data is a JSON object string; a JSONException leaves it empty and the extra field
        // is then not set.
        String extraData = "";
        try {
            JSONObject extraJson = new JSONObject();

            // Any non-null value of this system property marks the runtime environment as 1,
            // otherwise 0.
            if (System.getProperties().get("flag_running_in_sandbox") != null) {
                extraJson.put("runtime_environment", 1);
            } else {
                extraJson.put("runtime_environment", 0);
            }

            if (WeChatUtils.isWeChatInstalled(AppContextHolder.context)) {
                extraJson.put("installed_wx", 1);
            } else {
                extraJson.put("installed_wx", 0);
            }

            // Media global settings are embedded as a nested object only when the config map is
            // non-empty.
            if (!config.getMediaGlobalSettingsMap().isEmpty()) {
                extraJson.put("media_global_settings", new JSONObject(config.getMediaGlobalSettingsMap()));
            }

            extraData = extraJson.toString();
        } catch (JSONException ignore) {
        }
        TapAdReq$BidRequest.Builder bidRequestBuilder =
                TapAdReq$BidRequest.newBuilder();

        bidRequestBuilder.copyOnWrite();
        TapAdReq$BidRequest.setApiVersion(
                bidRequestBuilder.instance
        );

        bidRequestBuilder.copyOnWrite();
        TapAdReq$BidRequest.setMedia(
                bidRequestBuilder.instance,
                mediaObject
        );

        bidRequestBuilder.copyOnWrite();
        TapAdReq$BidRequest.setRequestId(
                bidRequestBuilder.instance,
                adRequest.requestId
        );

        bidRequestBuilder.copyOnWrite();
        TapAdReq$BidRequest.setDevice(
                bidRequestBuilder.instance,
                deviceObject
        );

        bidRequestBuilder.copyOnWrite();
        TapAdReq$BidRequest.setMinaId(
                bidRequestBuilder.instance,
                adRequest.minaId
        );

        bidRequestBuilder.copyOnWrite();
        TapAdReq$BidRequest.setImpression(
                bidRequestBuilder.instance,
                impressionBuilder.build()
        );

        if (extraData.length() > 0) {
            bidRequestBuilder.copyOnWrite();
            TapAdReq$BidRequest.setExtra(
                    bidRequestBuilder.instance,
                    extraData
            );
        }

        // The adn device block needs a store with a context; any failure while building it, or
        // outside it, leaves the field unset without affecting the request.
        try {
            AdnIdStore adnIdStore =
                    AdnIdStore.getInstance(AppContextHolder.context);

            TapAdReq$AdnDevice adnDevice = null;
            if (adnIdStore.context != null) {
                try {
                    TapAdReq$AdnDevice.Builder adnDeviceBuilder =
                            TapAdReq$AdnDevice.newBuilder();

                    String latestAdnIdFromStorage =
                            adnIdStore.getAdnId();

                    if (!TextUtils.isEmpty(latestAdnIdFromStorage)) {
                        adnDeviceBuilder.copyOnWrite();
                        TapAdReq$AdnDevice.setAdnId(
                                adnDeviceBuilder.instance,
                                latestAdnIdFromStorage
                        );
                    }

                    String bidTimeOaidForDevice =
                            OaidStore.getInstance(adnIdStore.context).getOaid();

                    if (!TextUtils.isEmpty(bidTimeOaidForDevice)) {
                        adnDeviceBuilder.copyOnWrite();
                        TapAdReq$AdnDevice.setOaid(
                                adnDeviceBuilder.instance,
                                bidTimeOaidForDevice
                        );
                    }

                    adnDevice = adnDeviceBuilder.build();
                } catch (Throwable ignored) {
                    adnDevice = null;
                }
            }

            if (adnDevice != null) {
                bidRequestBuilder.copyOnWrite();
                TapAdReq$BidRequest.setAdnDevice(
                        bidRequestBuilder.instance,
                        adnDevice
                );
            }
        } catch (Throwable ignored) {
        }

        TapAdReq$BidRequest bidRequestBody =
                bidRequestBuilder.build();

        // 请求广告, 解析广告
        HttpClient client = HttpClientFactory.Holder.INSTANCE.getClient("TapAdSDK");
        Map<String, String> emptyParams =
                new HashMap<>();
        Map<String, String> emptyHeaders =
                new HashMap<>();
        // The request event is sent before the post, and a tracking failure never stops the
        // request.
        try {
            EventTracker.getInstance().trackEvent(
                    "566ea026",
                    new MapBuilder()
                            .put("request_id", adRequest.requestId)
                            .put("endpoint", "/bid/adn_sdk/api_v2")
                            .put("method", "POST")
                            .build()
            );
        } catch (Exception ignore) {
        }

        long requestStartTime = System.currentTimeMillis();
        try {
            TapAdResp$BidResponse response =
                    client.postBidRequest(
                            emptyParams,
                            emptyHeaders,
                            bidRequestBody
                    );

            long networkLatency =
                    System.currentTimeMillis() - requestStartTime;
            // A returned adn id is stored so later calls to createRequestContext and later bid
            // requests send the newer value.
            if (response != null && response.hasAdnDevice()) {
                try {
                    TapAdReq$AdnDevice adnDevice = response.getAdnDevice();
                    if (adnDevice != null) {
                        String latestAdnId = adnDevice.getAdnId();
                        if (!TextUtils.isEmpty(latestAdnId)) {
                            AdnIdStore.getInstance(AppContextHolder.context)
                                    .saveAdnId(latestAdnId);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }

            // Bound before the bid status check, so even a rejected bid leaves an experiment
            // context for this request id; the returned context is not used here.
            resolveBidResult(
                    response,
                    adRequest,
                    config,
                    false,
                    ctx
            );
            reportNetworkResponse(
                    adRequest.requestId,
                    networkLatency
            );
            // A status below 1 is turned into an AdRequestException built from the trace and
            // request ids, which the catch below rethrows unchanged.
            if (response != null && response.getBidStatus() < 1) {
                throw new AdRequestException(
                        response.getTraceId(),
                        response.getRequestId()
                );
            }
            return response;
        } catch (Exception e) {
            long failLatency =
                    System.currentTimeMillis() - requestStartTime;
            boolean isHandledException =
                    e instanceof AdRequestException;
            // No-fill exceptions skip the failure event. They are still rethrown below.
            boolean skipEvent =
                    isHandledException &&
                            ((AdRequestException) e).code == ErrorCode.NO_FILL.code;
            if (!skipEvent) {
                try {
                    EventTracker.getInstance().trackEvent(
                            "52bbe12d",
                            new MapBuilder()
                                    .put("request_id", adRequest.requestId)
                                    .put("error_code", -1)
                                    .put("error_type", "network_exception")
                                    .put("error_message", e.getMessage())
                                    .put("network_latency", failLatency)
                                    .build()
                    );
                } catch (Exception ignore) {
                }
            }
            // Request and server exceptions keep their type. Any other Exception becomes a
            // network-error AdRequestException.
            if (isHandledException) {
                throw (AdRequestException) e;
            }
            if (e instanceof ServerException) {
                throw (ServerException) e;
            }

            throw new AdRequestException(
                    ErrorCode.NETWORK_ERROR.code,
                    e.getMessage(),
                    adRequest.requestId
            );
        }
    }

    /**
     * Replaces the splash map entry with the ids as one "[a, b]" string, the format
     * getCachedTrackIds parses. The result never exceeds 131072 characters. Each element must be a
     * String or the cast fails; null elements are skipped.
     */
    public final void cacheTrackIds(ArrayList arrayList, AdRequest adRequest, TapAdConfig config) {
        String cachedTrackIdsKey = buildSplashMapKey(config.mMediaId, adRequest.spaceId);
        // The old entry is removed first, then the put below writes the new value under the same
        // key.
        clearCache(buildSplashMapKey(config.mMediaId, adRequest.spaceId));
        String trackIds;
        if (!arrayList.isEmpty()) {
            StringBuilder trackIdsBuilder = new StringBuilder("[");
            for (Object object : arrayList) {
                String trackId = (String) object;
                if (trackId == null) continue;
                int bufferLength = trackIdsBuilder.length();
                // Computes the length after appending this id and its ", " separator. Starting
                // from "[" (length 1), id "abc" gives 0 + 1 + 3 = 4; next id "de" gives 2 + 4 + 2
                // = 8. The + 1 reserves room for the closing bracket.
                int newLength = (bufferLength > 1 ? 2 : 0) + (bufferLength + trackId.length());
                // Stops at the first id that would overflow, so later ids are dropped even when
                // they are short enough to fit.
                if (newLength + 1 > 131072) break;
                if (bufferLength > 1) {
                    trackIdsBuilder.append(", ");
                }
                trackIdsBuilder.append(trackId);
            }
            trackIdsBuilder.append(']');
            trackIds = trackIdsBuilder.toString();
        } else {
            // An empty list stores "[]", which getCachedTrackIds reads as no ids.
            trackIds = "[]";
        }
        cache.put(cachedTrackIdsKey, trackIds, 2);
    }

    /**
     * Reports how many ads were wrapped and the elapsed time; tracking failures are swallowed so
     * they never affect the load result.
     */
    public static void reportParseResult(int adCount, long parseTime, String requestId) {
        try {
            HashMap action = new MapBuilder()
                    .put("request_id", requestId)
                    .put("ad_count", adCount)
                    .put("parse_time", parseTime)
                    .build();
            EventTracker.getInstance().trackEvent("75da1ce4", action);
        } catch (Exception ignore) {
        }
    }

    /**
     * Reports the measured latency together with fixed values 200 for the response code and 0 for
     * the size, not values taken from the response.
     */
    public static void reportNetworkResponse(String requestId, long networkLatency) {
        try {
            HashMap action = new MapBuilder()
                    .put("request_id", requestId)
                    .put("response_code", 200)
                    .put("network_latency", networkLatency)
                    .put("response_size", 0L)
                    .build();
            EventTracker.getInstance().trackEvent("bbf13651", action);
        } catch (Exception ignore) {
        }
    }

    /**
     * Records the request with only the extras that are present: strings when non-null, reward
     * amount and mina id when positive; it passes a fixed 1, and any failure is swallowed.
     */
    public static void reportRequestExtras(AdRequest adRequest, AdType adType) {
        try {
            HashMap map = new HashMap();
            String extra1 = adRequest.extra1;
            if (extra1 != null) {
                map.put("extra1", extra1);
            }
            String requestUserId = adRequest.userId;
            if (requestUserId != null) {
                map.put("userId", requestUserId);
            }
            String rewardName = adRequest.rewardName;
            if (rewardName != null) {
                map.put("rewardName", rewardName);
            }
            int rewardAmount = adRequest.rewardAmount;
            if (rewardAmount > 0) {
                map.put("rewardAmount", Integer.valueOf(rewardAmount));
            }
            String adQuery = adRequest.query;
            if (adQuery != null) {
                map.put("query", adQuery);
            }
            long minaId = adRequest.minaId;
            if (minaId > 0L) {
                map.put("mina_id", Long.valueOf(minaId));
            }
            EventTracker.getInstance().recordRequest(
                    adRequest.requestId,
                    adRequest.spaceId,
                    adType,
                    1,
                    map
            );
        } catch (Exception ignore) {
        }
    }

    /**
     * Ids are concatenated without a separator, so media 12 and space 3 give "123splashmap".
     */
    public static String buildSplashMapKey(long mediaId, long spaceId) {
        return "" + mediaId + spaceId + "splashmap";
    }

    public static String buildSplashMaterialKey(long mediaId, long spaceId) {
        return "" + mediaId + spaceId + "splashmaterial";
    }

    /**
     * Removes the entry stored under the same fixed 2 used by get and put.
     */
    public final void clearCache(String key) {
        cache.remove(key, 2);
    }

    /**
     * Immutable per-request snapshot of experiment inputs passed from createRequestContext through
     * requestBid to resolveBidResult and AdInfo binding.
     */
    public static final class RequestContext {
        public final Map<String, String> extraParams;
        public final Map<String, String> unmodifiableParams;

        public final long mediaId;
        public final String adnId;

        public final ExperimentAssignments assignments;

        public RequestContext(
                ExperimentAssignments assignments,
                Map<String, String> params,
                long mediaId,
                String adnId
        ) {
            // A null assignments object becomes an empty one, so later binds never receive null.
            this.assignments =
                    assignments != null ? assignments : ExperimentAssignments.empty();
            // Null params become an empty map; otherwise an unmodifiable copy in the source's
            // order, so later changes to the remote config map do not leak in.
            this.extraParams =
                    params == null
                            ? Collections.emptyMap()
                            : Collections.unmodifiableMap(
                            new LinkedHashMap<String, String>(params));
            // A second unmodifiable copy of the same entries, used as the fallback when the merged
            // params cannot be bound.
            this.unmodifiableParams = Collections.unmodifiableMap(
                    copyToLinkedHashMap(this.extraParams));
            this.mediaId = mediaId;
            // Null becomes "" and surrounding whitespace is trimmed.
            this.adnId =
                    adnId != null ? adnId.trim() : "";
        }
    }
}
