/*
 * Enumerates the status events the SDK tracks, binding each constant to a fixed string code passed
 * to the constructor. Callers read that code through getHash or getValue, which return the same
 * field, so the string rather than the constant's name is what leaves the enum. The constants are
 * laid out in groups by stage, each group carrying only its codes and no behaviour of its own.
 */
package com.tapsdk.tapad.group.tracking;

/**
 * 状态性事件
 */
public enum SdkStatusEvent {
    /**
     * Each constant's string is its identity outside the enum: renaming a constant leaves its code
     * as it is, while editing a string changes what getHash and getValue report for it.
     */
    DIRICHLET_SDK_STATUS_UNKNOWN("9dd0424d"),
    DIRICHLET_SDK_INIT("4fa8c893"),
    DIRICHLET_MEDIA_CONFIG_REQUEST("508d212f"),
    DIRICHLET_MEDIA_CONFIG_REQUEST_SUCCESS("4939542c"),
    DIRICHLET_MEDIA_CONFIG_REQUEST_FAIL("8171b71b"),
    DIRICHLET_AD_MEDIA_REFLECTION_SUCCESS("90d2aa31"),
    DIRICHLET_AD_MEDIA_REFLECTION_FAIL("3abf5e7a"),
    DIRICHLET_AD_NETWORK_CONFIG_SKIPPED("fbdca742"),
    DIRICHLET_AD_NETWORK_SDK_INIT("efe6bc7a"),
    DIRICHLET_AD_NETWORK_SDK_INIT_SUCCESS("32c64d7e"),
    DIRICHLET_AD_NETWORK_SDK_INIT_FAIL("d463833e"),
    DIRICHLET_AD_LOAD("11c51401"),

    /**
     * Space configuration requests follow the same request, success and fail triple as the media
     * configuration requests above.
     */
    DIRICHLET_SDK_SPACE_CONFIG_REQUEST("ac4bc2aa"),
    DIRICHLET_SDK_SPACE_CONFIG_REQUEST_SUCCESS("2a6f7ac8"),
    DIRICHLET_SDK_SPACE_CONFIG_REQUEST_FAIL("8bd291fd"),

    /**
     * Per-codebit events, from build through request outcome to win or loss, each with its own
     * code.
     */
    DIRICHLET_AD_CODEBIT_BUILD_SUCCESS("0fea808e"),
    DIRICHLET_AD_CODEBIT_BUILD_FAIL("b364606d"),
    DIRICHLET_AD_CODEBIT_SKIPPED("b77156f8"),
    DIRICHLET_AD_CODEBIT_REQUEST_START("504ac353"),
    DIRICHLET_AD_CODEBIT_REQUEST_SUCCESS("62db7d04"),
    DIRICHLET_AD_CODEBIT_REQUEST_FAIL("d15ea786"),
    DIRICHLET_AD_CODEBIT_WIN("49d721c0"),
    DIRICHLET_AD_CODEBIT_LOSS("3faad2a5"),
    DIRICHLET_ON_SHOW("fbaa11d5"),

    /**
     * Show, render, click, video and download callbacks; each is a plain constant with its code,
     * with no extra data attached here.
     */
    DIRICHLET_ON_SHOW_SCREENSHOT("bff5f677"),
    DIRICHLET_ON_RENDER_SUCCESS("6fc3885f"),
    DIRICHLET_ON_RENDER_ERROR("b1dc687d"),
    DIRICHLET_ON_CLICK("9dd1cffd"),
    DIRICHLET_ON_VIDEO_PREPARED("38ac8aa6"),
    DIRICHLET_ON_VIDEO_START("ba043f6c"),
    DIRICHLET_ON_VIDEO_PAUSE("333c6a8b"),
    DIRICHLET_ON_VIDEO_RESUME("4fcf0ad9"),
    DIRICHLET_ON_VIDEO_COMPLETE("d12c38ab"),
    DIRICHLET_ON_VIDEO_ERROR("0847c16a"),
    DIRICHLET_ON_VIDEO_INIT("cd9135c0"),
    DIRICHLET_ON_VIDEO_LOADING("9072c26d"),
    DIRICHLET_ON_VIDEO_PAGE_OPEN("c1d12435"),
    DIRICHLET_ON_VIDEO_PAGE_CLOSE("bf750bf5"),
    DIRICHLET_ON_DOWNLOAD_START("000257fc"),
    DIRICHLET_ON_DOWNLOAD_FINISHED("faae7ad0"),
    DIRICHLET_ON_DOWNLOAD_PAUSE("4ac8cb78"),
    DIRICHLET_ON_INSTALLED("5c8494df"),
    DIRICHLET_ON_DOWNLOAD_ERROR("87ae28d4"),
    DIRICHLET_ON_SKIPPED("3240ee1a"),
    DIRICHLET_ON_CLOSE("a7e5946e"),
    DIRICHLET_AD_DESTROY("93526305"),

    /** 应用切换到后台 */
    DIRICHLET_APP_INTO_BACKGROUND("f068c3cb"),
    /** 应用切换到前台 */
    DIRICHLET_APP_INTO_BEFORE("3446a301"),

    /** 广告加载超时 */
    DIRICHLET_AD_CODEBIT_LOAD_TIMEOUT("eb3de979"),

    /** Lua 定价成功 */
    DIRICHLET_BIDDING_LUA_SUCCESS("a36b627f"),
    /** Lua 定价失败 */
    DIRICHLET_BIDDING_LUA_FAIL("c1028c32"),
    /** Lua 定价中单条素材失败 */
    DIRICHLET_BIDDING_LUA_AD_ITEM_FAIL("914e3657"),

    /** 奖励核验服务端失败 */
    DIRICHLET_REWARD_VERIFY_SERVER_FAIL("ecddb8eb"),
    /** 客户端奖励验证 */
    DIRICHLET_CLIENT_REWARD_VERIFY("0da132c5"),

    /** 填充上报失败 */
    DIRICHLET_FILL_EVENT_REPORT_FAIL("0ff86b4a"),
    /** 广告事件上报失败 */
    DIRICHLET_AD_EVENT_REPORT_FAIL("c351ef75"),
    /**
     * Constants without a doc comment work the same as the documented ones around them.
     */
    DIRICHLET_THREAD_POOL_EXCEPTION("166946cd"),
    DIRICHLET_EVENT_REPORT("5aec015f"),
    /** 广告填充 */
    DIRICHLET_AD_FILL("a412b656"),
    DIRICHLET_PERMISSION_REQUEST("71d50844"),
    DIRICHLET_MEDIA_WIN("c8871b38"),
    DIRICHLET_MEDIA_LOSS("50daa0cd"),
    DIRICHLET_LUA_CONFIG_REQUEST_START("cacd84a0"),
    DIRICHLET_LUA_CONFIG_REQUEST_SUCCESS("fdebfe4b"),
    DIRICHLET_LUA_CONFIG_REQUEST_FAIL("90e6332d"),
    DIRICHLET_ADS_ON_LOAD_FAIL("1f2bc2fe"),
    DIRICHLET_ADS_ON_LOAD_SUCCESS("a0d0d0f8"),
    DIRICHLET_AD_SPACE_SHOW("299ee7e4"),
    DIRICHLET_AD_CODEBIT_SHOW("30aa070c"),
    DIRICHLET_AD_SPACE_GET_VIEW("6e99d52e"),
    DIRICHLET_AD_CODEBIT_GET_VIEW("7cfadd65"),
    DIRICHLET_LUA_BIDDING_START("a5fb7d98"),
    DIRICHLET_LUA_BIDDING_COMPLETE("30e059b3"),
    /** 瀑布流开始 */
    DIRICHLET_WATERFALL_START("7be49609"),
    /** 瀑布流完成 */
    DIRICHLET_WATERFALL_COMPLETE("67aec2ce"),
    /** 发起RTB请求触发 */
    DIRICHLET_RTB_START("811e561e"),
    /** RTB收到返回触发 */
    DIRICHLET_RTB_COMPLETE("fc944aa2"),
    /** Reveal开始 */
    DIRICHLET_REVEAL_START("98ab39c1"),
    /** Reveal完成 */
    DIRICHLET_REVEAL_COMPLETE("2ee2c990"),

    /** 广告加载被拒绝 */
    DIRICHLET_ADS_LOAD_REJECT("787559da"),
    /** 广告加载后自动展示 */
    DIRICHLET_ADS_LOAD_AUTO_SHOW("715c0c28"),
    /** 缓存广告失效 */
    DIRICHLET_CACHE_AD_INVALID("1894845e"),
    /** 广告输赢申报 */
    DIRICHLET_AD_WIN_LOSS_TRANSMISSION("c09c1070"),
    /** 广告无效展示 */
    DIRICHLET_AD_INVALID_SHOW("13686c5c"),

    /** 广告项展示 */
    DIRICHLET_ON_ITEM_SHOW("cc5a4ec1"),
    /** 广告项点击 */
    DIRICHLET_ON_ITEM_CLICK("9f41f97f"),
    /** 广告项其他区域点击 */
    DIRICHLET_ON_ITEM_ELSE_CLICK("53db3424"),

    /** 自渲染原生类广告被点击 */
    DIRICHLET_SELF_NATIVE_CLICK("66b21a92"),
    /** sdk注入关闭按钮点击 */
    DIRICHLET_INJECT_CLOSE_VIEW_CLICK("562d003f"),
    /** sdk注入了关闭按钮 */
    DIRICHLET_INJECT_CLOSE_VIEW_ADD("a0f8dd0d"),
    /** 原生开屏渲染-开始渲染 */
    DIRICHLET_NATIVE_SPLASH_RENDER_START("25916a92"),
    /** 原生开屏渲染-开始倒计时 */
    DIRICHLET_NATIVE_SPLASH_COUNTDOWN_START("b3b9ba6c"),
    /** 原生开屏渲染-跳过区域显示 */
    DIRICHLET_NATIVE_SPLASH_SKIP_SHOW("757fd10c"),
    /** 原生开屏渲染-跳过区域点击 */
    DIRICHLET_NATIVE_SPLASH_SKIP_CLICK("bbafd8de"),
    /** 原生开屏渲染-自动关闭广告 */
    DIRICHLET_NATIVE_SPLASH_AUTO_CLOSE("77626852"),
    /** 原生开屏渲染-摇一摇触发 */
    DIRICHLET_NATIVE_SPLASH_SHAKE_TRIGGER("223ee2de"),
    /** 广告预加载 */
    DIRICHLET_ADS_PRELOAD("609a8fb3"),
    /** 下载确认框-确认 */
    DIRICHLET_DOWNLOAD_ON_CONFIRM("70ec1a1d"),
    /** 下载确认框-取消 */
    DIRICHLET_DOWNLOAD_ON_CANCEL("968970e5"),
    /** 下载确认窗口-点击确认 */
    DIRICHLET_DOWNLOAD_WINDOW_CONFIRM("37679aeb"),

    /** 激励兜底胶囊浮窗显示 */
    DIRICHLET_REWARD_FALLBACK_CAPSULE_SHOW("a460ab9f"),
    /** 激励兜底倒计时完成 */
    DIRICHLET_REWARD_FALLBACK_COUNTDOWN_COMPLETE("2e797f8f"),
    /** 激励兜底胶囊浮窗点击 */
    DIRICHLET_REWARD_FALLBACK_CAPSULE_CLICK("4d60450b"),
    /** 激励兜底给予奖励 */
    DIRICHLET_REWARD_FALLBACK_REWARD("2a98a3fb"),
    /** 激励兜底关闭结果 */
    DIRICHLET_REWARD_FALLBACK_CLOSE_RESULT("1e0cd451"),

    /**
     * These experiment events drop the shared name prefix but are built the same way, a constant
     * plus its string code.
     */
    EXPERIMENT_ASSIGNMENT("306d9f00"),
    EXPERIMENT_EXPOSURE("fff00690"),
    EXPERIMENT_OUTCOME("bb84eac2");

    /**
     * Final and set once in the constructor, so each constant's code is fixed for the life of the
     * process.
     */
    private final String hash;

    SdkStatusEvent(String hash) {
        this.hash = hash;
    }

    /**
     * Returns the same field as getValue; either accessor can be used.
     */
    public String getHash() {
        return hash;
    }

    /**
     * Identical to getHash; both read the one hash field.
     */
    public String getValue() {
        return hash;
    }
}
