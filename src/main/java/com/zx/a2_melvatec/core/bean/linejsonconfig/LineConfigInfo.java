/*
 * Holds one configuration tree as plain mutable objects: a root LineConfigInfo whose fields are
 * lists and sub-objects built from the static nested classes below. Each field is reached through
 * a get/set pair that reads or replaces it with no checks, copies or conversions. Data goes in
 * only through setters or construction and comes out through getters and a few toString overrides;
 * apart from toString, no method derives anything from the stored values. Most root collections
 * and sub-objects start as empty instances, while version, log, typeConfigs and most leaf fields
 * start as null, 0 or false. No field is volatile and no method is synchronized.
 */
package com.zx.a2_melvatec.core.bean.linejsonconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. A fresh instance reports zero servers, groups and DNS entries as empty lists
 * rather than null, except for typeConfigs, which starts null like version and log.
 */
public class LineConfigInfo {

    /**
     * Null until setVersion runs. toString then prints version='null', because string
     * concatenation renders a null reference as the text null.
     */
    private String version;

    /**
     * Created eagerly, so getApplication_list() is non-null on a fresh object. A later
     * setApplication_list(null) undoes that, since no setter here rejects null. The same holds for
     * each eagerly created field below.
     */
    private List<ApplicationListBean> application_list = new ArrayList<>();

    private List<DnsListBean> dns_list = new ArrayList<>();

    private List<GroupConfigsBean> group_configs = new ArrayList<>();

    private List<GroupListBean> group_list = new ArrayList<>();

    private List<String> white_ip_list = new ArrayList<>();

    /**
     * Unlike the sibling sub-objects, this one is not created up front. getLog() returns null
     * until setLog is called, so a chained call such as getLog().getLog_level() throws
     * NullPointerException on a fresh instance.
     */
    private LogBean log;

    /**
     * Created eagerly, but a new AppListBean has null exe_list, list and filter, so only the first
     * step of a chained read is guarded against null.
     */
    private AppListBean app_list = new AppListBean();

    private ExtToolsBean ext_tools = new ExtToolsBean();

    private List<ServerListBean> server_list = new ArrayList<>();

    private List<GameServerListBean> game_server_list = new ArrayList<>();

    private List<VideoServerListBean> video_server_list = new ArrayList<>();

    /**
     * The one root list left null by default. Like game_server_list and video_server_list, it is
     * also absent from toString, so a populated value never shows in that output.
     */
    private List<TypeConfig> typeConfigs;

    private LocalConfigBean local_config = new LocalConfigBean();

    private UserInfoBean user_info = new UserInfoBean();

    /**
     * Each getter hands back the stored reference itself. Adding to a returned list or changing a
     * returned bean changes this object directly; nothing is copied or wrapped as unmodifiable.
     */
    public AppListBean getApp_list() {
        return app_list;
    }

    public List<ApplicationListBean> getApplication_list() {
        return application_list;
    }

    public List<DnsListBean> getDns_list() {
        return dns_list;
    }

    public ExtToolsBean getExt_tools() {
        return ext_tools;
    }

    public List<GameServerListBean> getGame_server_list() {
        return game_server_list;
    }

    public List<GroupConfigsBean> getGroup_configs() {
        return group_configs;
    }

    public List<GroupListBean> getGroup_list() {
        return group_list;
    }

    public LocalConfigBean getLocal_config() {
        return local_config;
    }

    public LogBean getLog() {
        return log;
    }

    public List<ServerListBean> getServer_list() {
        return server_list;
    }

    public List<TypeConfig> getTypeConfigs() {
        return typeConfigs;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public String getVersion() {
        return version;
    }

    public List<VideoServerListBean> getVideo_server_list() {
        return video_server_list;
    }

    public List<String> getWhite_ip_list() {
        return white_ip_list;
    }

    /**
     * Each setter stores the argument reference as given. A caller that keeps and later edits the
     * list or bean it passed also edits this configuration, and passing null replaces any eager
     * default with null.
     */
    public void setApp_list(AppListBean app_list) {
        this.app_list = app_list;
    }

    public void setApplication_list(List<ApplicationListBean> application_list) {
        this.application_list = application_list;
    }

    public void setDns_list(List<DnsListBean> dns_list) {
        this.dns_list = dns_list;
    }

    public void setExt_tools(ExtToolsBean ext_tools) {
        this.ext_tools = ext_tools;
    }

    public void setGame_server_list(List<GameServerListBean> game_server_list) {
        this.game_server_list = game_server_list;
    }

    public void setGroup_configs(List<GroupConfigsBean> group_configs) {
        this.group_configs = group_configs;
    }

    public void setGroup_list(List<GroupListBean> group_list) {
        this.group_list = group_list;
    }

    public void setLocal_config(LocalConfigBean local_config) {
        this.local_config = local_config;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    public void setServer_list(List<ServerListBean> server_list) {
        this.server_list = server_list;
    }

    public void setTypeConfigs(List<TypeConfig> typeConfigs) {
        this.typeConfigs = typeConfigs;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideo_server_list(List<VideoServerListBean> video_server_list) {
        this.video_server_list = video_server_list;
    }

    public void setWhite_ip_list(List<String> white_ip_list) {
        this.white_ip_list = white_ip_list;
    }

    /**
     * Prints version plus eight fields in declaration order, leaving out app_list, ext_tools,
     * game_server_list, video_server_list, typeConfigs and local_config. Lists render through
     * their own toString, so elements without an override, such as DnsListBean and GroupListBean,
     * appear as class name, @ and a hex hash code. log prints the same way, since LogBean has no
     * override. A fresh instance starts LineConfigInfo{version='null', application_list=[],
     * dns_list=[], and ends with log=null, server_list=[] and a UserInfoBean{user_id=0, ...}
     * block.
     */
    @Override
    public String toString() {
        return "LineConfigInfo{" +
                "version='" + version + '\'' +
                ", application_list=" + application_list +
                ", dns_list=" + dns_list +
                ", group_configs=" + group_configs +
                ", group_list=" + group_list +
                ", white_ip_list=" + white_ip_list +
                ", log=" + log +
                ", server_list=" + server_list +
                ", user_info=" + user_info +
                '}';
    }

    /**
     * All three fields are null on a new instance. Because filter is an Integer, it can hold null
     * as well as numbers, and unboxing getFilter() into an int before it is set throws
     * NullPointerException.
     */
    public static class AppListBean {
        private List<String> exe_list;
        private Integer filter;

        private List<String> list;

        public List<String> getExe_list() {
            return exe_list;
        }

        public Integer getFilter() {
            return filter;
        }

        public List<String> getList() {
            return list;
        }

        public void setExe_list(List<String> exe_list) {
            this.exe_list = exe_list;
        }

        public void setFilter(Integer filter) {
            this.filter = filter;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

    /**
     * Primitive fields default to 0, so an entry whose app_id was never set reads the same as one
     * set to 0. Only app_packet_name can be null; toString quotes it, giving
     * app_packet_name='null' in that case.
     */
    public static class ApplicationListBean {
        private int app_blacklist;
        private int app_id;
        private String app_packet_name;

        public int getApp_blacklist() {
            return app_blacklist;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getApp_packet_name() {
            return app_packet_name;
        }

        public void setApp_blacklist(int app_blacklist) {
            this.app_blacklist = app_blacklist;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setApp_packet_name(String app_packet_name) {
            this.app_packet_name = app_packet_name;
        }

        @Override
        public String toString() {
            return "ApplicationListBean{" +
                    "app_blacklist=" + app_blacklist +
                    ", app_id=" + app_id +
                    ", app_packet_name='" + app_packet_name + '\'' +
                    '}';
        }
    }

    /**
     * Has no toString override, so lists of it print as identity strings. hook_ips uses a wildcard
     * element type: callers read its elements only as Object and must cast, and the compiler
     * rejects adding anything but null through a List<?> reference.
     */
    public static class DnsListBean {
        private int dns_id;
        private String domain;
        private int rate_limit;
        private String hook_dns;
        private List<?> hook_ips;
        private int opt;

        public int getDns_id() {
            return dns_id;
        }

        public String getDomain() {
            return domain;
        }

        public String getHook_dns() {
            return hook_dns;
        }

        public List<?> getHook_ips() {
            return hook_ips;
        }

        public int getOpt() {
            return opt;
        }

        public int getRate_limit() {
            return rate_limit;
        }

        public void setDns_id(int dns_id) {
            this.dns_id = dns_id;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setHook_dns(String hook_dns) {
            this.hook_dns = hook_dns;
        }

        public void setHook_ips(List<?> hook_ips) {
            this.hook_ips = hook_ips;
        }

        public void setOpt(int opt) {
            this.opt = opt;
        }

        public void setRate_limit(int rate_limit) {
            this.rate_limit = rate_limit;
        }


    }

    /**
     * Every reference field here starts non-null: blacklist, both rate-limit beans, ext_list and
     * dns_config exist on a new instance. rate_limit and vip_rate_limit share the RateLimitBean
     * type but are separate objects, so changing one never alters the other unless a setter stores
     * the same instance in both.
     */
    public static class GroupConfigsBean {
        private BlacklistBean blacklist = new BlacklistBean();
        private int config_id;
        private String config_name;
        private RateLimitBean rate_limit = new RateLimitBean();
        private ExtListBean ext_list = new ExtListBean();
        private RateLimitBean vip_rate_limit = new RateLimitBean();
        private List<Integer> dns_config = new ArrayList<>();

        public BlacklistBean getBlacklist() {
            return blacklist;
        }

        public int getConfig_id() {
            return config_id;
        }

        public String getConfig_name() {
            return config_name;
        }

        public List<Integer> getDns_config() {
            return dns_config;
        }

        public ExtListBean getExt_list() {
            return ext_list;
        }

        public RateLimitBean getRate_limit() {
            return rate_limit;
        }

        public RateLimitBean getVip_rate_limit() {
            return vip_rate_limit;
        }

        public void setBlacklist(BlacklistBean blacklist) {
            this.blacklist = blacklist;
        }

        public void setConfig_id(int config_id) {
            this.config_id = config_id;
        }

        public void setConfig_name(String config_name) {
            this.config_name = config_name;
        }

        public void setDns_config(List<Integer> dns_config) {
            this.dns_config = dns_config;
        }

        public void setExt_list(ExtListBean ext_list) {
            this.ext_list = ext_list;
        }

        public void setRate_limit(RateLimitBean rate_limit) {
            this.rate_limit = rate_limit;
        }

        public void setVip_rate_limit(RateLimitBean vip_rate_limit) {
            this.vip_rate_limit = vip_rate_limit;
        }

        /**
         * Includes every field, but BlacklistBean and RateLimitBean lack their own toString, so
         * blacklist, rate_limit and vip_rate_limit print as class name and hash. ext_list uses
         * ExtListBean's override. A fresh entry shows config_id=0, config_name='null',
         * ext_list=ExtListBean{ext_ip=[], rate_limit=0} and dns_config=[].
         */
        @Override
        public String toString() {
            return "GroupConfigsBean{" +
                    "blacklist=" + blacklist +
                    ", config_id=" + config_id +
                    ", config_name='" + config_name + '\'' +
                    ", rate_limit=" + rate_limit +
                    ", ext_list=" + ext_list +
                    ", vip_rate_limit=" + vip_rate_limit +
                    ", dns_config=" + dns_config +
                    '}';
        }

        /**
         * All six lists are null on a new instance, even though GroupConfigsBean creates the
         * BlacklistBean itself, so getBlacklist().getBlacklist_ip() needs a null check before use.
         * Only blacklist_ip has a concrete element type; the other five are List<?> and hold
         * whatever element type the code that sets them supplies.
         */
        public static class BlacklistBean {
            private List<String> blacklist_ip;
            private List<?> blacklist_protocol;
            private List<?> blacklist_tcp_ports;
            private List<?> blacklist_udp_ports;
            private List<?> white_tcp_ips;
            private List<?> white_udp_ips;

            public List<String> getBlacklist_ip() {
                return blacklist_ip;
            }

            public List<?> getBlacklist_protocol() {
                return blacklist_protocol;
            }

            public List<?> getBlacklist_tcp_ports() {
                return blacklist_tcp_ports;
            }

            public List<?> getBlacklist_udp_ports() {
                return blacklist_udp_ports;
            }

            public List<?> getWhite_tcp_ips() {
                return white_tcp_ips;
            }

            public List<?> getWhite_udp_ips() {
                return white_udp_ips;
            }

            public void setBlacklist_ip(List<String> blacklist_ip) {
                this.blacklist_ip = blacklist_ip;
            }

            public void setBlacklist_protocol(List<?> blacklist_protocol) {
                this.blacklist_protocol = blacklist_protocol;
            }

            public void setBlacklist_tcp_ports(List<?> blacklist_tcp_ports) {
                this.blacklist_tcp_ports = blacklist_tcp_ports;
            }

            public void setBlacklist_udp_ports(List<?> blacklist_udp_ports) {
                this.blacklist_udp_ports = blacklist_udp_ports;
            }

            public void setWhite_tcp_ips(List<?> white_tcp_ips) {
                this.white_tcp_ips = white_tcp_ips;
            }

            public void setWhite_udp_ips(List<?> white_udp_ips) {
                this.white_udp_ips = white_udp_ips;
            }
        }

        /**
         * Five plain ints, each 0 until set. No unit, range or relation between tcp, tcp_v1,
         * tcp_v1_time and tcp_v2 is checked, so any int, negative included, is stored as is.
         */
        public static class RateLimitBean {
            private int tcp;
            private int tcp_v1;
            private int tcp_v1_time;
            private int tcp_v2;
            private int udp;

            public int getTcp() {
                return tcp;
            }

            public int getTcp_v1() {
                return tcp_v1;
            }

            public int getTcp_v1_time() {
                return tcp_v1_time;
            }

            public int getTcp_v2() {
                return tcp_v2;
            }

            public int getUdp() {
                return udp;
            }

            public void setTcp(int tcp) {
                this.tcp = tcp;
            }

            public void setTcp_v1(int tcp_v1) {
                this.tcp_v1 = tcp_v1;
            }

            public void setTcp_v1_time(int tcp_v1_time) {
                this.tcp_v1_time = tcp_v1_time;
            }

            public void setTcp_v2(int tcp_v2) {
                this.tcp_v2 = tcp_v2;
            }

            public void setUdp(int udp) {
                this.udp = udp;
            }
        }

        /**
         * Both lists start empty rather than null, unlike those in BlacklistBean, while
         * enable_ext_line starts false and rate_limit starts at 0.
         */
        public static class ExtListBean {
            private boolean enable_ext_line;
            private int rate_limit;
            private List<String> ext_ip = new ArrayList<>();
            private List<Integer> port_list = new ArrayList<>();

            public List<String> getExt_ip() {
                return ext_ip;
            }

            public List<Integer> getPort_list() {
                return port_list;
            }

            public int getRate_limit() {
                return rate_limit;
            }

            public boolean isEnable_ext_line() {
                return enable_ext_line;
            }

            public void setEnable_ext_line(boolean enable_ext_line) {
                this.enable_ext_line = enable_ext_line;
            }

            public void setExt_ip(List<String> ext_ip) {
                this.ext_ip = ext_ip;
            }

            public void setPort_list(List<Integer> port_list) {
                this.port_list = port_list;
            }

            public void setRate_limit(int rate_limit) {
                this.rate_limit = rate_limit;
            }

            /**
             * Shows only ext_ip and rate_limit; enable_ext_line and port_list never appear, so two
             * objects that differ only in those print alike. A fresh one prints
             * ExtListBean{ext_ip=[], rate_limit=0}.
             */
            @Override
            public String toString() {
                return "ExtListBean{" +
                        "ext_ip=" + ext_ip +
                        ", rate_limit=" + rate_limit +
                        '}';
            }
        }
    }

    /**
     * Seven primitive fields, so a new entry reads as group_id 0 with both flags false and every
     * count 0. There is no toString override, so group_list shows identity strings in the root
     * toString.
     */
    public static class GroupListBean {
        private boolean default_acc;
        private boolean dns_mode;
        private int ext_acc;
        private int group_id;
        private int multi_switch;
        private int p2p_acc_size;
        private int remote_ip_config;

        public int getExt_acc() {
            return ext_acc;
        }

        public int getGroup_id() {
            return group_id;
        }

        public int getMulti_switch() {
            return multi_switch;
        }

        public int getP2p_acc_size() {
            return p2p_acc_size;
        }

        public int getRemote_ip_config() {
            return remote_ip_config;
        }

        /**
         * Boolean getters here use the is prefix, the JavaBeans form for primitive booleans, while
         * the int fields use get.
         */
        public boolean isDefault_acc() {
            return default_acc;
        }

        public boolean isDns_mode() {
            return dns_mode;
        }

        public void setDefault_acc(boolean default_acc) {
            this.default_acc = default_acc;
        }

        public void setDns_mode(boolean dns_mode) {
            this.dns_mode = dns_mode;
        }

        public void setExt_acc(int ext_acc) {
            this.ext_acc = ext_acc;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setMulti_switch(int multi_switch) {
            this.multi_switch = multi_switch;
        }

        public void setP2p_acc_size(int p2p_acc_size) {
            this.p2p_acc_size = p2p_acc_size;
        }

        public void setRemote_ip_config(int remote_ip_config) {
            this.remote_ip_config = remote_ip_config;
        }
    }

    /**
     * All three fields are wrapper types and start null, which gives each a third state besides
     * true/false or a number. A test such as if (getDns_tag()), or an assignment to an int from
     * getLog_level(), throws NullPointerException while the field is unset.
     */
    public static class LogBean {
        private Boolean data_collection;
        private Boolean dns_tag;
        private Integer log_level;

        public Boolean getData_collection() {
            return data_collection;
        }

        public Boolean getDns_tag() {
            return dns_tag;
        }

        public Integer getLog_level() {
            return log_level;
        }

        public void setData_collection(Boolean data_collection) {
            this.data_collection = data_collection;
        }

        public void setDns_tag(Boolean dns_tag) {
            this.dns_tag = dns_tag;
        }

        public void setLog_level(Integer log_level) {
            this.log_level = log_level;
        }
    }

    /**
     * Mixes initialisation styles: client_tag and ping_tool are created up front, but
     * client_show_ping is left null.
     */
    public static class ExtToolsBean {
        /**
         * Public as well as reachable through its accessors, so code can read or replace it
         * directly without setClient_show_ping. It is null until assigned either way.
         */
        public ClientShowPingBean client_show_ping;
        private boolean p2p_acc;
        private ClientTag client_tag = new ClientTag();
        private PingToolBean ping_tool = new PingToolBean();


        public ClientShowPingBean getClient_show_ping() {
            return client_show_ping;
        }

        public ClientTag getClient_tag() {
            return client_tag;
        }

        public PingToolBean getPing_tool() {
            return ping_tool;
        }

        public boolean isP2p_acc() {
            return p2p_acc;
        }

        public void setClient_show_ping(ClientShowPingBean client_show_ping) {
            this.client_show_ping = client_show_ping;
        }

        public void setClient_tag(ClientTag client_tag) {
            this.client_tag = client_tag;
        }

        public void setP2p_acc(boolean p2p_acc) {
            this.p2p_acc = p2p_acc;
        }

        public void setPing_tool(PingToolBean ping_tool) {
            this.ping_tool = ping_tool;
        }

        /**
         * A flag plus two ints, false and 0 when new. wave_min and wave_rate are stored without
         * any range check.
         */
        public static class ClientTag {
            private boolean enable;
            private int wave_min;
            private int wave_rate;

            public int getWave_min() {
                return wave_min;
            }

            public int getWave_rate() {
                return wave_rate;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public void setWave_min(int wave_min) {
                this.wave_min = wave_min;
            }

            public void setWave_rate(int wave_rate) {
                this.wave_rate = wave_rate;
            }
        }

        /**
         * When new, enable is false and ping_period and ping_time are 0. The three strings,
         * including both URL fields, start null and are stored without parsing.
         */
        public static class PingToolBean {
            private boolean enable;
            private String ping_nacc;
            private int ping_period;
            private int ping_time;
            private String ping_url;
            private String ping_url_https;

            public String getPing_nacc() {
                return ping_nacc;
            }

            public int getPing_period() {
                return ping_period;
            }

            public int getPing_time() {
                return ping_time;
            }

            public String getPing_url() {
                return ping_url;
            }

            public String getPing_url_https() {
                return ping_url_https;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public void setPing_nacc(String ping_nacc) {
                this.ping_nacc = ping_nacc;
            }

            public void setPing_period(int ping_period) {
                this.ping_period = ping_period;
            }

            public void setPing_time(int ping_time) {
                this.ping_time = ping_time;
            }

            public void setPing_url(String ping_url) {
                this.ping_url = ping_url;
            }

            public void setPing_url_https(String ping_url_https) {
                this.ping_url_https = ping_url_https;
            }
        }

        /**
         * Three counters, all 0 until set. Its holder leaves it null, so reading any of them
         * starts with a null check on getClient_show_ping().
         */
        public static class ClientShowPingBean {
            private int ext_ping_num;
            private int ext_show_rate;
            private int show_rate;

            public int getExt_ping_num() {
                return ext_ping_num;
            }

            public int getExt_show_rate() {
                return ext_show_rate;
            }

            public int getShow_rate() {
                return show_rate;
            }

            public void setExt_ping_num(int ext_ping_num) {
                this.ext_ping_num = ext_ping_num;
            }

            public void setExt_show_rate(int ext_show_rate) {
                this.ext_show_rate = ext_show_rate;
            }

            public void setShow_rate(int show_rate) {
                this.show_rate = show_rate;
            }
        }
    }

    /**
     * Mixes primitives and one wrapper: a missing ext_line_id, line_id or line_type_id reads as 0,
     * but a missing line_config_id reads as null.
     */
    public static class ServerListBean {
        private int ext_line_id;
        private String ext_server_addr;
        /**
         * An Integer, unlike the other ids here, so unboxing an unset value into an int throws
         * NullPointerException.
         */
        private Integer line_config_id;
        private int line_id;
        private int line_type_id;
        private String server_addr;

        public int getExt_line_id() {
            return ext_line_id;
        }

        public String getExt_server_addr() {
            return ext_server_addr;
        }

        public Integer getLine_config_id() {
            return line_config_id;
        }

        public int getLine_id() {
            return line_id;
        }

        public int getLine_type_id() {
            return line_type_id;
        }

        public String getServer_addr() {
            return server_addr;
        }

        public void setExt_line_id(int ext_line_id) {
            this.ext_line_id = ext_line_id;
        }

        public void setExt_server_addr(String ext_server_addr) {
            this.ext_server_addr = ext_server_addr;
        }

        public void setLine_config_id(Integer line_config_id) {
            this.line_config_id = line_config_id;
        }

        public void setLine_id(int line_id) {
            this.line_id = line_id;
        }

        public void setLine_type_id(int line_type_id) {
            this.line_type_id = line_type_id;
        }

        public void setServer_addr(String server_addr) {
            this.server_addr = server_addr;
        }


        /**
         * Prints only server_addr, line_id and line_type_id; ext_line_id, ext_server_addr and
         * line_config_id are left out. An unset entry prints ServerListBean{server_addr='null',
         * line_id=0, line_type_id=0}.
         */
        @Override
        public String toString() {
            return "ServerListBean{" +
                    "server_addr='" + server_addr + '\'' +
                    ", line_id=" + line_id +
                    ", line_type_id=" + line_type_id +
                    '}';
        }
    }

    /**
     * Every numeric field is an Integer, so unlike ServerListBean, a missing line_id is null
     * rather than 0. Comparing two of these values with == compares Integer references, which
     * matches equal numbers only inside the small cached range, so equals or intValue gives a
     * dependable comparison.
     */
    public static class GameServerListBean {
        private Integer line_config_id;
        private Integer line_id;
        private Integer line_ping;
        private Integer line_pool_type_id;
        private Integer line_type_id;
        private String server_addr;

        public Integer getLine_config_id() {
            return line_config_id;
        }

        public Integer getLine_id() {
            return line_id;
        }

        public Integer getLine_ping() {
            return line_ping;
        }

        public Integer getLine_pool_type_id() {
            return line_pool_type_id;
        }

        public Integer getLine_type_id() {
            return line_type_id;
        }

        public String getServer_addr() {
            return server_addr;
        }

        public void setLine_config_id(Integer line_config_id) {
            this.line_config_id = line_config_id;
        }

        public void setLine_id(Integer line_id) {
            this.line_id = line_id;
        }

        public void setLine_ping(Integer line_ping) {
            this.line_ping = line_ping;
        }

        public void setLine_pool_type_id(Integer line_pool_type_id) {
            this.line_pool_type_id = line_pool_type_id;
        }

        public void setLine_type_id(Integer line_type_id) {
            this.line_type_id = line_type_id;
        }

        public void setServer_addr(String server_addr) {
            this.server_addr = server_addr;
        }
    }

    /**
     * Same fields and types as GameServerListBean but a separate class, so an entry of one list
     * cannot be added to the other without copying each field across.
     */
    public static class VideoServerListBean {
        private Integer line_config_id;
        private Integer line_id;
        private Integer line_ping;
        private Integer line_pool_type_id;
        private Integer line_type_id;
        private String server_addr;

        public Integer getLine_config_id() {
            return line_config_id;
        }

        public Integer getLine_id() {
            return line_id;
        }

        public Integer getLine_ping() {
            return line_ping;
        }

        public Integer getLine_pool_type_id() {
            return line_pool_type_id;
        }

        public Integer getLine_type_id() {
            return line_type_id;
        }

        public String getServer_addr() {
            return server_addr;
        }

        public void setLine_config_id(Integer line_config_id) {
            this.line_config_id = line_config_id;
        }

        public void setLine_id(Integer line_id) {
            this.line_id = line_id;
        }

        public void setLine_ping(Integer line_ping) {
            this.line_ping = line_ping;
        }

        public void setLine_pool_type_id(Integer line_pool_type_id) {
            this.line_pool_type_id = line_pool_type_id;
        }

        public void setLine_type_id(Integer line_type_id) {
            this.line_type_id = line_type_id;
        }

        public void setServer_addr(String server_addr) {
            this.server_addr = server_addr;
        }
    }

    /**
     * Several names repeat fields found elsewhere, such as p2p_acc, enable_ext_line, p2p_acc_size,
     * port_list and the three blacklist lists. Nothing in this file copies values between them, so
     * each is set on its own.
     */
    public static class TypeConfig {
        private boolean p2p_acc;
        private boolean enable_ext_line;
        private int p2p_acc_size;
        private int type;

        /**
         * Typed List<Integer>, whereas the same-named lists in BlacklistBean are List<?>, so
         * values here read as Integer without a cast. All four lists start null.
         */
        private List<Integer> blacklist_protocol;
        private List<Integer> blacklist_tcp_ports;
        private List<Integer> blacklist_udp_ports;

        private List<Integer> port_list;

        public List<Integer> getBlacklist_protocol() {
            return blacklist_protocol;
        }

        public List<Integer> getBlacklist_tcp_ports() {
            return blacklist_tcp_ports;
        }

        public List<Integer> getBlacklist_udp_ports() {
            return blacklist_udp_ports;
        }

        /**
         * Uses the get prefix for a primitive boolean, unlike isEnable_ext_line below. JavaBeans
         * introspection accepts a get-prefixed reader for booleans too.
         */
        public boolean getP2p_acc() {
            return p2p_acc;
        }

        public int getP2p_acc_size() {
            return p2p_acc_size;
        }

        public List<Integer> getPort_list() {
            return port_list;
        }

        public int getType() {
            return type;
        }

        public boolean isEnable_ext_line() {
            return enable_ext_line;
        }

        public void setBlacklist_protocol(List<Integer> blacklist_protocol) {
            this.blacklist_protocol = blacklist_protocol;
        }

        public void setBlacklist_tcp_ports(List<Integer> blacklist_tcp_ports) {
            this.blacklist_tcp_ports = blacklist_tcp_ports;
        }

        public void setBlacklist_udp_ports(List<Integer> blacklist_udp_ports) {
            this.blacklist_udp_ports = blacklist_udp_ports;
        }

        public void setEnable_ext_line(boolean enable_ext_line) {
            this.enable_ext_line = enable_ext_line;
        }

        public void setP2p_acc(boolean p2p_acc) {
            this.p2p_acc = p2p_acc;
        }

        public void setP2p_acc_size(int p2p_acc_size) {
            this.p2p_acc_size = p2p_acc_size;
        }

        public void setPort_list(List<Integer> port_list) {
            this.port_list = port_list;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * All seven fields are wrappers or a String, so every one starts null, even though
     * LineConfigInfo creates this bean eagerly. The Boolean and Integer fields need a null check
     * before unboxing.
     */
    public static class LocalConfigBean {
        private Integer dual;
        private Boolean local_dns;
        private Integer platform_type;
        private String socket_path;
        private Boolean udp2tcp;
        private Integer windows_init;
        private Integer windows_route_mode;

        public Integer getDual() {
            return dual;
        }

        public Boolean getLocal_dns() {
            return local_dns;
        }

        public Integer getPlatform_type() {
            return platform_type;
        }

        public String getSocket_path() {
            return socket_path;
        }

        public Boolean getUdp2tcp() {
            return udp2tcp;
        }

        public Integer getWindows_init() {
            return windows_init;
        }

        public Integer getWindows_route_mode() {
            return windows_route_mode;
        }

        public void setDual(Integer dual) {
            this.dual = dual;
        }

        public void setLocal_dns(Boolean local_dns) {
            this.local_dns = local_dns;
        }

        public void setPlatform_type(Integer platform_type) {
            this.platform_type = platform_type;
        }

        public void setSocket_path(String socket_path) {
            this.socket_path = socket_path;
        }

        public void setUdp2tcp(Boolean udp2tcp) {
            this.udp2tcp = udp2tcp;
        }

        public void setWindows_init(Integer windows_init) {
            this.windows_init = windows_init;
        }

        public void setWindows_route_mode(Integer windows_route_mode) {
            this.windows_route_mode = windows_route_mode;
        }
    }

    /**
     * Two ints, user_id and appid, read as 0 when unset; the six strings start null.
     */
    public static class UserInfoBean {
        private int user_id;
        private String token;
        private String device_code;
        private String app_version;
        private String vcode;
        private String acceleration_session_id;
        private int appid;
        private String gps_region;

        public String getAcceleration_session_id() {
            return acceleration_session_id;
        }

        public String getApp_version() {
            return app_version;
        }

        public int getAppid() {
            return appid;
        }

        public String getDevice_code() {
            return device_code;
        }

        public String getGps_region() {
            return gps_region;
        }

        public String getToken() {
            return token;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVcode() {
            return vcode;
        }

        public void setAcceleration_session_id(String acceleration_session_id) {
            this.acceleration_session_id = acceleration_session_id;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setDevice_code(String device_code) {
            this.device_code = device_code;
        }

        public void setGps_region(String gps_region) {
            this.gps_region = gps_region;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }

        /**
         * Prints user_id, token, device_code, app_version and vcode, and omits
         * acceleration_session_id, appid and gps_region. Each string is wrapped in single quotes,
         * so an unset token appears as token='null'.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "user_id=" + user_id +
                    ", token='" + token + '\'' +
                    ", device_code='" + device_code + '\'' +
                    ", app_version='" + app_version + '\'' +
                    ", vcode='" + vcode + '\'' +
                    '}';
        }
    }
}
