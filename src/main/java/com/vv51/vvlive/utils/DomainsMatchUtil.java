/*
 * Finds which known domain a URL's host belongs to and returns that domain, or null. The domain
 * list comes from an asynchronous loadLegalDomain request that matchDomain starts whenever the
 * cached set is still null. Until a successful response with a non-null array fills domainSet,
 * lookups use the built-in defaultDomains. Matching uses only the parsed host, is
 * case-insensitive, and accepts the domain itself or any of its subdomains.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetDomainRsp;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class DomainsMatchUtil {
    private static Logger2 LOG = Logger2.getLogger("DomainsMatchUtil");

    private static Set<String> domainSet = null;
    /**
     * Consulted only while domainSet is null.
     */
    private static String[] defaultDomains = {"vendor.example", "live.vendor.example", "mp.vendor.example", "ppt.vendor.example"};

    public static String matchDomain(String url) {
        // Each call made while the set is null sends another request, and the current call answers
        // from the defaults whatever that request returns.
        if(domainSet == null) {
            AppCore.getInstance().getAppComponent().getMasterApiClient().loadLegalDomain(new MasterApiClient.DomainCallback() {
                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public boolean OnError(int statuscode, int jresult, Throwable throwable) {
                    LOG.warn("DomainsMatchUtil GetLegalDomain request error!!");
                    return true;
                }

                @Override
                public void onDomainRsp(GetDomainRsp getDomainRsp) {
                    if(getDomainRsp.result == 0) {
                        if(getDomainRsp.domains != null) {
                            // A fresh set replaces any earlier one. A nonzero result or a null
                            // array leaves domainSet unchanged, so later calls keep requesting.
                            domainSet = new HashSet<>();
                            LOG.debug("===========Domains===========");
                            for (int i=0; i < getDomainRsp.domains.length; i++) {
                                String domain = getDomainRsp.domains[i];
                                domainSet.add(domain);
                                LOG.debug("rsp domain : " + domain);
                            }
                            LOG.debug("===========Domains===========");
                        } else {
                            LOG.warn("DomainsMatchUtil GetLegalDomain domais is null!!");
                        }
                    }
                }
            });

            for (String domain : defaultDomains) {
                if (isUrlInDomain(url, domain)) {
                    LOG.debug("default domain : " + domain + " to " + url);
                    return domain;
                }
            }

            return null;
        }

        // HashSet iteration order is unspecified, so when several entries match, such as a domain
        // and its subdomain, which one is returned is not fixed.
        Iterator<String> iterator = domainSet.iterator();
        while (iterator.hasNext()) {
            String domain = iterator.next();
            if (isUrlInDomain(url, domain)) {
                LOG.debug("domain : " + domain + " to " + url);
                return domain;
            }
        }
        return null;
    }

    private static boolean isUrlInDomain(String url, String domain) {
        if (url == null || domain == null || domain.isEmpty()) {
            return false;
        }
        String host;
        try {
            // A malformed URL, or one without an authority part such as a relative path, yields no
            // host, and the method returns false.
            host = new URI(url).getHost();
        } catch (URISyntaxException e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        // The leading dot keeps lookalikes out: host "a.example.com" matches "example.com", but
        // "badexample.com" does not.
        return host.equals(d) || host.endsWith("." + d);
    }
}
