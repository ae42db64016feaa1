/*
 * Holds a fixed table of country names paired with international dialing codes and answers lookups
 * against it. Rows are kept in letter groups, each opened by a one-character header row such as
 * "B" whose code column is the text NULL. findDialCode and getCountryNames walk every row, headers
 * included. searchCountryNames skips headers by their length of one, while indexOfCountry looks
 * only at headers. Because getCountryNames keeps table order, an index from indexOfCountry points
 * at the same row in that list. The only state is the static table, so the methods share nothing
 * mutable.
 */
package com.vv51.vvlive.master.user;

import android.content.Context;

import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class CountryCodes extends BaseService {

    private static final Logger2 log = Logger2.getLogger(CountryCodes.class);

    public CountryCodes(Context context) {
        super(context);
    }

    /**
     * 根据国家名查找相应的区号。
     * @param countryName 国家名称
     * @return 区号，找不到时返回null
     */
    public String findDialCode(String countryName) {
        // Stays null unless a row matches exactly and case-sensitively; a null countryName also
        // gives null, since String.equals(null) is false.
        String dialCode = null;
        for(int i = 0; i < countryTable.length; i++) {
            // The first row whose name equals countryName wins and the loop stops; the stored code
            // gets a leading plus, so 中国 gives +86.
            if(countryTable[i][0].equals(countryName)) {
                dialCode = "+" + countryTable[i][1];
                break;
            }
        }

        return dialCode;
    }

    /**
     * 获得国家名称表。
     * @return 国家名称表
     */
    public List<Object> getCountryNames() {
        // Copies column 0 of every row, headers included, so list position i is table row i; for
        // example position 0 is the header A and position 20 is the header B.
        List<Object> names = new ArrayList<Object>();

        for(int i = 0; i < countryTable.length; i++) {
            names.add(countryTable[i][0]);
        }

        return names;
    }

    /**
     * 按名称片段搜索国家，跳过字母分组标题。
     */
    public List<Object> searchCountryNames(String name) {
        List<Object> names = new ArrayList<Object>();
        for(int i = 0; i < countryTable.length; i++) {
            // A row qualifies when it is not a one-character header and contains name anywhere in
            // it, because startsWithPrefix scans every start position; 利亚 returns both 阿尔及利亚 and
            // 叙利亚. An empty name matches every non-header row. name must be non-null, since its
            // length is read for each row, and the length test only prunes rows too short to hold
            // it.
            if(countryTable[i][0].length() != 1
                    && countryTable[i][0].length() >= name.length()
                    && startsWithPrefix(name, countryTable[i][0])) {
                names.add(countryTable[i][0]);
            }
        }
        return names;
    }

    /**
     * 判断string中是否含有prefix。
     */
    private boolean startsWithPrefix(String prefix, String string) {
        // Null input, or a string shorter than prefix, can never contain it.
        if (prefix == null || string == null
                || string.length() < prefix.length()) {
            return false;
        }
        // An empty prefix counts as found, which also keeps prec[0] below from being read on an
        // empty array.
        if (prefix.length() == 0) {
            return true;
        }
        char[] prec = prefix.toCharArray();
        char[] strc = string.toCharArray();
        // Each position whose char equals the first prefix char starts a trial match; on a
        // mismatch the inner loop breaks and the scan resumes at the next position.
        for (int i = 0; i < strc.length; i++) {
            if (strc[i] == prec[0]) {
                for (int j = 0; ; ) {
                    // If the chars left from i+j are fewer than the prefix chars still needed,
                    // every later start position is shorter still, so the search ends with false.
                    if (string.length() - (i + j) < prefix.length() - j) {
                        return false;
                    }
                    if ((i + j) >= string.length()) {
                        return false;
                    }
                    if (strc[i + j] == prec[j]) {
                        j++;
                    } else {
                        break;
                    }
                    // Reaching j equal to the prefix length means every prefix char matched in
                    // sequence; for prefix ab in cab, i is 1, j climbs to 2 and true is returned.
                    if (j == prec.length) {
                        return true;
                    }
                }
            }
        }
        // No start position completed a match.
        return false;
    }


    /**
     * 查找字母分组标题在表中的位置，找不到时返回-1。
     */
    public int indexOfCountry(String name) {
        // Only single-character header rows are compared, so a full country name returns -1 even
        // though it is in the table; A gives 0 and B gives 20. A null name also returns -1.
        if (name != null) {
            for (int i = 0; i < countryTable.length; i++) {
                if (countryTable[i][0].length() == 1) {
                    if (name.equals(countryTable[i][0])) {
                        return i;
                    }
                }
            }
            return -1;
        }
        return -1;
    }




    /// 国家名与区号表。
    private static final String[][] countryTable = {
            {"A", "NULL"},
            {"阿尔巴尼亚", "355"},
            {"阿尔及利亚", "213"},
            {"阿富汗", "93"},
            {"阿根廷", "54"},
            {"阿拉伯联合酋长国", "971"},
            {"阿曼", "968"},
            {"阿塞拜疆", "994"},
            {"阿森松", "247"},
            {"埃及", "20"},
            {"埃塞俄比亚", "251"},
            {"爱尔兰", "353"},
            {"爱沙尼亚", "372"},
            {"安道尔共和国", "376"},
            {"安哥拉", "244"},
            {"安圭拉岛", "1264"},
            {"安提瓜和巴布达", "1268"},
            {"奥地利", "43"},
            {"澳大利亚", "61"},
            {"澳门", "853"},
            {"B", "NULL"},
            {"巴巴多斯", "1246"},
            {"巴布亚新几内亚", "675"},
            {"巴哈马", "1242"},
            {"巴基斯坦", "92"},
            {"巴拉圭", "595"},
            {"巴林", "973"},
            {"巴拿马", "507"},
            {"巴西", "55"},
            {"白俄罗斯", "375"},
            {"百慕大群岛", "1441"},
            {"保加利亚", "359"},
            {"贝宁", "229"},
            {"比利时", "32"},
            {"冰岛", "354"},
            {"波多黎各", "1787"},
            {"波兰", "48"},
            {"玻利维亚", "591"},
            {"伯利兹", "501"},
            {"博茨瓦纳", "267"},
            {"布基纳法索", "226"},
            {"布隆迪", "257"},
            {"C", "NULL"},
            {"朝鲜", "850"},
            {"D", "NULL"},
            {"丹麦", "45"},
            {"德国", "49"},
            {"东萨摩亚(美)", "684"},
            {"多哥", "228"},
            {"多米尼加共和国", "1890"},
            {"E", "NULL"},
            {"俄罗斯", "7"},
            {"厄瓜多尔", "593"},
            {"F", "NULL"},
            {"法国", "33"},
            {"法属玻利尼西亚", "689"},
            {"法属圭亚那", "594"},
            {"菲律宾", "63"},
            {"斐济", "679"},
            {"芬兰", "358"},
            {"G", "NULL"},
            {"冈比亚", "220"},
            {"刚果", "242"},
            {"哥伦比亚", "57"},
            {"哥斯达黎加", "506"},
            {"格林纳达", "1809"},
            {"格鲁吉亚", "995"},
            {"古巴", "53"},
            {"关岛", "1671"},
            {"圭亚那", "592"},
            {"H", "NULL"},
            {"哈萨克斯坦", "327"},
            {"海地", "509"},
            {"韩国", "82"},
            {"荷兰", "31"},
            {"荷属安的列斯", "599"},
            {"洪都拉斯", "504"},
            {"J", "NULL"},
            {"吉布提", "253"},
            {"吉尔吉斯坦", "331"},
            {"几内亚", "224"},
            {"加拿大", "1"},
            {"加纳", "233"},
            {"加蓬", "241"},
            {"柬埔寨", "855"},
            {"捷克", "420"},
            {"津巴布韦", "263"},
            {"K", "NULL"},
            {"喀麦隆", "237"},
            {"卡塔尔", "974"},
            {"开曼群岛", "1345"},
            {"科特迪瓦", "225"},
            {"科威特", "965"},
            {"肯尼亚", "254"},
            {"库克群岛", "682"},
            {"L", "NULL"},
            {"拉脱维亚", "371"},
            {"莱索托", "266"},
            {"老挝", "856"},
            {"黎巴嫩", "961"},
            {"立陶宛", "370"},
            {"利比里亚", "231"},
            {"利比亚", "218"},
            {"列支敦士登", "423"},
            {"留尼旺", "262"},
            {"卢森堡", "352"},
            {"罗马尼亚", "40"},
            {"M", "NULL"},
            {"马达加斯加", "261"},
            {"马尔代夫", "960"},
            {"马耳他", "356"},
            {"马拉维", "265"},
            {"马来西亚", "60"},
            {"马里", "223"},
            {"马里亚那群岛", "1670"},
            {"马提尼克", "596"},
            {"毛里求斯", "230"},
            {"美国", "1"},
            {"蒙古", "976"},
            {"蒙特塞拉特岛", "1664"},
            {"孟加拉国", "880"},
            {"秘鲁", "51"},
            {"缅甸", "95"},
            {"摩尔多瓦", "373"},
            {"摩洛哥", "212"},
            {"摩纳哥", "377"},
            {"莫桑比克", "258"},
            {"墨西哥", "52"},
            {"N", "NULL"},
            {"纳米比亚", "264"},
            {"南非", "27"},
            {"南斯拉夫", "381"},
            {"瑙鲁", "674"},
            {"尼泊尔", "977"},
            {"尼加拉瓜", "505"},
            {"尼日尔", "227"},
            {"尼日利亚", "234"},
            {"挪威", "47"},
            {"P", "NULL"},
            {"葡萄牙", "351"},
            {"R", "NULL"},
            {"日本", "81"},
            {"瑞典", "46"},
            {"瑞士", "41"},
            {"S", "NULL"},
            {"萨尔瓦多", "503"},
            {"塞拉利昂", "232"},
            {"塞内加尔", "221"},
            {"塞浦路斯", "357"},
            {"塞舌尔", "248"},
            {"沙特阿拉伯", "966"},
            {"圣多美和普林西比", "239"},
            {"圣卢西亚", "1758"},
            {"圣卢西亚", "1758"},
            {"圣马力诺", "378"},
            {"圣文森特", "1784"},
            {"圣文森特岛", "1784"},
            {"斯里兰卡", "94"},
            {"斯洛伐克", "421"},
            {"斯洛文尼亚", "386"},
            {"斯威士兰", "268"},
            {"苏丹", "249"},
            {"苏里南", "597"},
            {"所罗门群岛", "677"},
            {"索马里", "252"},
            {"T", "NULL"},
            {"塔吉克斯坦", "992"},
            {"台湾省", "886"},
            {"泰国", "66"},
            {"坦桑尼亚", "255"},
            {"汤加", "676"},
            {"特立尼达和多巴哥", "1809"},
            {"突尼斯", "216"},
            {"土耳其", "90"},
            {"土库曼斯坦", "993"},
            {"W", "NULL"},
            {"危地马拉", "502"},
            {"委内瑞拉", "58"},
            {"文莱", "673"},
            {"乌干达", "256"},
            {"乌克兰", "380"},
            {"乌拉圭", "598"},
            {"乌兹别克斯坦", "998"},
            {"X", "NULL"},
            {"西班牙", "34"},
            {"西萨摩亚", "685"},
            {"希腊", "30"},
            {"香港", "852"},
            {"新加坡", "65"},
            {"新西兰", "64"},
            {"匈牙利", "36"},
            {"叙利亚", "963"},
            {"Y", "NULL"},
            {"牙买加", "1876"},
            {"亚美尼亚", "374"},
            {"也门", "967"},
            {"伊拉克", "964"},
            {"伊朗", "98"},
            {"以色列", "972"},
            {"意大利", "39"},
            {"印度", "91"},
            {"印度尼西亚", "62"},
            {"英国", "44"},
            {"约旦", "962"},
            {"越南", "84"},
            {"Z", "NULL"},
            {"赞比亚", "260"},
            {"扎伊尔", "243"},
            {"乍得", "235"},
            {"直布罗陀", "350"},
            {"智利", "56"},
            {"中非共和国", "236"},
            {"中国", "86"}
    };
}
