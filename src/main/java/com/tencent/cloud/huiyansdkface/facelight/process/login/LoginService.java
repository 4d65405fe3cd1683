/*
 * Logs in by trying candidate domains in order, moving to the next one only when a failure belongs
 * to the network error domain. login builds the domain list from the SDK parameters and the last
 * optimal domain, resets the index and the processor's login domain, then starts tryDomain. Each
 * network failure advances the shared domainIndex and calls tryDomain again. On success, or on the
 * final failure, the processor records the host last used, and the caller's callback receives the
 * result.
 */
package com.tencent.cloud.huiyansdkface.facelight.process.login;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.net.model.result.LoginResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceProcessor;
import com.tencent.cloud.huiyansdkface.facelight.provider.ProcessCallback;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceModeProviders;
import com.tencent.cloud.huiyansdkface.facelight.tools.DomainConfig;
import com.tencent.cloud.huiyansdkface.facelight.tools.DomainListBuilder;
import com.tencent.cloud.huiyansdkface.facelight.tools.Tracker;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.util.List;
import java.util.Properties;

/**
 * 登录服务，包含登录重试机制
 */
public class LoginService {

    private FaceProcessor processor;
    private Tracker tracker;
    /**
     * Ordered candidate hosts, rebuilt on each login call and read again inside the asynchronous
     * login callbacks.
     */
    private List<DomainConfig> domains;
    /**
     * Position in domains of the attempt in flight; the failure callback reads it to pick the next
     * entry.
     */
    private int domainIndex;

    public LoginService(FaceProcessor processor, Tracker tracker) {
        this.processor = processor;
        this.tracker = tracker;
    }

    /**
     * 登录，网络失败时依次重试备用 domain
     */
    public void login(Context context, long timeoutMs, final ProcessCallback<LoginResult> callback) {
        WbCloudFaceVerifySdk.InputData inputData = processor.getSdkParams().getInputData();
        String lastDomain = inputData != null ? inputData.optimalDomain : null;
        domains = DomainListBuilder.buildDomains(
                processor.getSdkParams().getDomainConfig(),
                processor.getSdkParams().getHostConfig(),
                lastDomain
        );
        // Starts each login at the first candidate, even if an earlier call ended further down the
        // list.
        domainIndex = 0;
        if (processor != null) {
            processor.setLoginDomain(null);
        }
        // A zero or negative timeout becomes 5000 ms; for example, login(ctx, 0, cb) gives the
        // first domain 5 seconds.
        long actualTimeout = timeoutMs <= 0 ? 5000L : timeoutMs;
        tryDomain(context, actualTimeout, callback, true);
    }

    private void tryDomain(final Context context,
                           long timeoutMs,
                           final ProcessCallback<LoginResult> callback,
                           boolean isFirstTry) {
        // Handles a missing or empty list and an index past the end by failing with error code
        // 21100 instead of throwing.
        if (domains == null || domainIndex < 0 || domainIndex >= domains.size()) {
            WLogger.e("LoginService", "no more domain to try");
            callback.onFailed(WbFaceInnerError.create(
                    "WBFaceErrorDomainLoginNetwork",
                    "21100",
                    "网络异常",
                    "all login domains unreachable"
            ));
            return;
        }

        final DomainConfig config = domains.get(domainIndex);
        // The tracker is updated per attempt so events are tagged with the domain currently being
        // tried.
        tracker.setDomainName(config.name);
        long finalTimeoutMs = timeoutMs;
        boolean finalWhole;
        // 首次尝试第一个 domain 时使用调用方传入的超时，且 whole=false；否则使用该 domain 的配置
        if (domainIndex == 0 && isFirstTry) {
            finalWhole = false;
        } else {
            // Retries pass 0L, but that value is replaced here by the domain's own timeout and
            // whole flag.
            finalTimeoutMs = config.timeoutMs;
            finalWhole = config.whole;
        }

        WLogger.d("LoginService", "login try index=" + domainIndex
                + ", host=" + config.host
                + ", timeoutMs=" + finalTimeoutMs
                + ", whole=" + finalWhole);

        WbCloudFaceVerifySdk.InputData inputData = processor.getSdkParams().getInputData();
        String orderNo = inputData.nonce;
        String sign = inputData.sign;

        // The order number comes from the input nonce; the attempt reports back through the
        // anonymous callback below.
        WbFaceModeProviders.faceMode().login(
                orderNo,
                sign,
                finalTimeoutMs,
                finalWhole,
                new ProcessCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        WLogger.d("LoginService", "login success on host=" + config.host);
                        // Storing the host on success lets the processor know which domain the
                        // login went through.
                        if (processor != null) {
                            processor.setLoginDomain(config.host);
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(WbFaceInnerError error) {
                        // Only network-domain errors trigger a retry; any other error is reported
                        // at once with no further hosts tried.
                        if ("WBFaceErrorDomainLoginNetwork".equals(error.domain)) {
                            int nextIndex = domainIndex + 1;
                            if (nextIndex < domains.size()) {
                                WLogger.d("LoginService", "login network fail on host=" + config.host + ", switch to next domain. reason=" + error.reason);
                                Properties properties = new Properties();
                                properties.setProperty("domain", config.host);
                                properties.setProperty("nextDomain", domains.get(nextIndex).host);
                                KycWaSDK.getInstance().trackIMSWarnVEvent(
                                        context,
                                        "faceservice_login_retry_start",
                                        error.reason,
                                        properties
                                );
                                // The index must advance before recursing, because tryDomain reads
                                // domainIndex to choose the host.
                                domainIndex = nextIndex;
                                tryDomain(context, 0L, callback, false);
                                return;
                            }
                            // Falls through so the last network error is still reported, tagged
                            // with this host.
                            WLogger.w("LoginService", "all domains failed, last host=" + config.host);
                        }
                        reportFailure(context, callback, error, config.host);
                    }

                    // Retry tips from the mode provider are not passed on to the caller.
                    @Override
                    public void onUiNetworkRetryTip() {
                    }
                }
        );
    }

    /**
     * Tags the error reason with the host unless the reason already names a domain: an empty
     * reason with host h becomes "domain=h", and "timeout" becomes "timeout,domain=h".
     */
    private void reportFailure(Context context, ProcessCallback<LoginResult> callback, WbFaceInnerError error, String host) {
        if (error != null && !TextUtils.isEmpty(host)) {
            String reason = error.reason;
            if (TextUtils.isEmpty(reason)) {
                error.reason = "domain=" + host;
            } else if (!reason.contains("domain=")) {
                error.reason = reason + ",domain=" + host;
            }
        }
        // The failing host is recorded too, so the processor holds the last domain tried whether
        // the login succeeded or failed.
        if (processor != null) {
            processor.setLoginDomain(host);
        }
        callback.onFailed(error);
    }
}
