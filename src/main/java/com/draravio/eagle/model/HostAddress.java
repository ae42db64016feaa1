package com.draravio.eagle.model;

import java.util.List;

/**
 * One resolved address of a host: the IP, the address to connect to (the caller's input with its
 * host part swapped for the IP) and the host it was resolved for.
 */
public class HostAddress {
    public String ip;
    public String address;
    public String host;

    public HostAddress(String ip, String host) {
        this.ip = ip;
        this.address = ip;
        this.host = host;
    }

    /**
     * One HostAddress per entry; address is input with domain replaced by the entry's IP.
     */
    public static HostAddress[] fromIps(List<DomainIpEntry> entries, String input, String domain) {
        HostAddress[] addresses = new HostAddress[entries.size()];
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = new HostAddress(entries.get(i).ip, domain);
            addresses[i].address = replaceHost(input, domain, entries.get(i).ip);
        }
        return addresses;
    }

    private static String replaceHost(String input, String domain, String ip) {
        int start = input.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        for (int j = start; j + domain.length() <= input.length(); j++) {
            if (input.regionMatches(true, j, domain, 0, domain.length())) {
                return input.substring(0, j) + ip + input.substring(j + domain.length());
            }
        }
        return input;
    }
}
