package com.eldanex.medialibrary.streamer;

import java.security.MessageDigest;

public class authpack {
	// First four bytes of the SHA-1 digest as a big-endian int; 0 if hashing fails.
	public static int sha1_32(byte[] data) {
		int ret = 0;
		try {			
			MessageDigest crypt = MessageDigest.getInstance("SHA1");
			byte[] output = crypt.digest(data);
			ret = (( ( ((int)output[0] ) & 0xff )<< 24) +( ( (int)output[1] & 0xff ) << 16) +( ( (int)output[2] & 0xff ) << 8) + ((int)output[3] & 0xff << 0));			
		} catch (Exception e) {
			
		}
		return ret;
	}

	// Rebuilds the table byte by byte: each position takes the first value in its range
	// for which the hash of the whole buffer matches the expected one (else the last tried).
	public static byte[] buildByteTable() {
		byte[] buf = new byte[1134];
		
		for (int i = -100;i<-82;i++){
			buf[0] = (byte) i;
			if (sha1_32(buf)==-1157680813)
				break;
		}

		for (int i = -127;i<-103;i++){
			buf[1] = (byte) i;
			if (sha1_32(buf)==1385622189)
				break;
		}

		for (int i = 86;i<102;i++){
			buf[2] = (byte) i;
			if (sha1_32(buf)==1507877598)
				break;
		}

		for (int i = -69;i<-45;i++){
			buf[3] = (byte) i;
			if (sha1_32(buf)==-299944653)
				break;
		}

		for (int i = 96;i<114;i++){
			buf[4] = (byte) i;
			if (sha1_32(buf)==-1984071981)
				break;
		}

		for (int i = 114;i<123;i++){
			buf[5] = (byte) i;
			if (sha1_32(buf)==-276964323)
				break;
		}

		for (int i = 7;i<25;i++){
			buf[6] = (byte) i;
			if (sha1_32(buf)==1171262145)
				break;
		}

		for (int i = 60;i<71;i++){
			buf[7] = (byte) i;
			if (sha1_32(buf)==1374144919)
				break;
		}

		for (int i = 95;i<106;i++){
			buf[8] = (byte) i;
			if (sha1_32(buf)==-1558781740)
				break;
		}

		for (int i = 74;i<96;i++){
			buf[9] = (byte) i;
			if (sha1_32(buf)==-1961230981)
				break;
		}

		for (int i = 0;i<26;i++){
			buf[10] = (byte) i;
			if (sha1_32(buf)==712484708)
				break;
		}

		for (int i = -15;i<-10;i++){
			buf[11] = (byte) i;
			if (sha1_32(buf)==-1717247525)
				break;
		}

		for (int i = -14;i<-6;i++){
			buf[12] = (byte) i;
			if (sha1_32(buf)==-953843066)
				break;
		}

		for (int i = 72;i<85;i++){
			buf[13] = (byte) i;
			if (sha1_32(buf)==1821653383)
				break;
		}

		for (int i = -52;i<-32;i++){
			buf[14] = (byte) i;
			if (sha1_32(buf)==1499813710)
				break;
		}

		for (int i = 35;i<52;i++){
			buf[15] = (byte) i;
			if (sha1_32(buf)==-1351450289)
				break;
		}

		for (int i = 73;i<77;i++){
			buf[16] = (byte) i;
			if (sha1_32(buf)==-847606851)
				break;
		}

		for (int i = 85;i<101;i++){
			buf[17] = (byte) i;
			if (sha1_32(buf)==54197525)
				break;
		}

		for (int i = 41;i<67;i++){
			buf[18] = (byte) i;
			if (sha1_32(buf)==-1403472890)
				break;
		}

		for (int i = -108;i<-86;i++){
			buf[19] = (byte) i;
			if (sha1_32(buf)==-61548373)
				break;
		}

		for (int i = 7;i<33;i++){
			buf[20] = (byte) i;
			if (sha1_32(buf)==-1444690360)
				break;
		}

		for (int i = -49;i<-28;i++){
			buf[21] = (byte) i;
			if (sha1_32(buf)==-2055697873)
				break;
		}

		for (int i = -65;i<-57;i++){
			buf[22] = (byte) i;
			if (sha1_32(buf)==27702718)
				break;
		}

		for (int i = -76;i<-52;i++){
			buf[23] = (byte) i;
			if (sha1_32(buf)==736020437)
				break;
		}

		for (int i = 120;i<128;i++){
			buf[24] = (byte) i;
			if (sha1_32(buf)==-415385529)
				break;
		}

		for (int i = -58;i<-42;i++){
			buf[25] = (byte) i;
			if (sha1_32(buf)==1227295744)
				break;
		}

		for (int i = 72;i<81;i++){
			buf[26] = (byte) i;
			if (sha1_32(buf)==-22518176)
				break;
		}

		for (int i = -128;i<-123;i++){
			buf[27] = (byte) i;
			if (sha1_32(buf)==363482072)
				break;
		}

		for (int i = -57;i<-38;i++){
			buf[28] = (byte) i;
			if (sha1_32(buf)==735582389)
				break;
		}

		for (int i = -128;i<-114;i++){
			buf[29] = (byte) i;
			if (sha1_32(buf)==-949514481)
				break;
		}

		for (int i = -128;i<-117;i++){
			buf[30] = (byte) i;
			if (sha1_32(buf)==1418300353)
				break;
		}

		for (int i = 66;i<90;i++){
			buf[31] = (byte) i;
			if (sha1_32(buf)==1109905233)
				break;
		}

		for (int i = -80;i<-64;i++){
			buf[32] = (byte) i;
			if (sha1_32(buf)==-174635062)
				break;
		}

		for (int i = -1;i<12;i++){
			buf[33] = (byte) i;
			if (sha1_32(buf)==-1514169678)
				break;
		}

		for (int i = -47;i<-34;i++){
			buf[34] = (byte) i;
			if (sha1_32(buf)==861208228)
				break;
		}

		for (int i = -59;i<-36;i++){
			buf[35] = (byte) i;
			if (sha1_32(buf)==-1893966716)
				break;
		}

		for (int i = 27;i<54;i++){
			buf[36] = (byte) i;
			if (sha1_32(buf)==700479931)
				break;
		}

		for (int i = 102;i<115;i++){
			buf[37] = (byte) i;
			if (sha1_32(buf)==1428142793)
				break;
		}

		for (int i = 18;i<29;i++){
			buf[38] = (byte) i;
			if (sha1_32(buf)==198185495)
				break;
		}

		for (int i = -20;i<-12;i++){
			buf[39] = (byte) i;
			if (sha1_32(buf)==-2119469728)
				break;
		}

		for (int i = 36;i<51;i++){
			buf[40] = (byte) i;
			if (sha1_32(buf)==-221569264)
				break;
		}

		for (int i = -17;i<-7;i++){
			buf[41] = (byte) i;
			if (sha1_32(buf)==2119686121)
				break;
		}

		for (int i = 69;i<95;i++){
			buf[42] = (byte) i;
			if (sha1_32(buf)==1003685020)
				break;
		}

		for (int i = 83;i<95;i++){
			buf[43] = (byte) i;
			if (sha1_32(buf)==642743064)
				break;
		}

		for (int i = 31;i<45;i++){
			buf[44] = (byte) i;
			if (sha1_32(buf)==-544363145)
				break;
		}

		for (int i = 69;i<93;i++){
			buf[45] = (byte) i;
			if (sha1_32(buf)==1816243113)
				break;
		}

		for (int i = 53;i<61;i++){
			buf[46] = (byte) i;
			if (sha1_32(buf)==-117076686)
				break;
		}

		for (int i = 24;i<31;i++){
			buf[47] = (byte) i;
			if (sha1_32(buf)==-857845890)
				break;
		}

		for (int i = 78;i<100;i++){
			buf[48] = (byte) i;
			if (sha1_32(buf)==1182841372)
				break;
		}

		for (int i = 3;i<10;i++){
			buf[49] = (byte) i;
			if (sha1_32(buf)==-1122306388)
				break;
		}

		for (int i = -39;i<-15;i++){
			buf[50] = (byte) i;
			if (sha1_32(buf)==-738844653)
				break;
		}

		for (int i = -14;i<-2;i++){
			buf[51] = (byte) i;
			if (sha1_32(buf)==589195503)
				break;
		}

		for (int i = -128;i<-112;i++){
			buf[52] = (byte) i;
			if (sha1_32(buf)==-1717953503)
				break;
		}

		for (int i = -118;i<-96;i++){
			buf[53] = (byte) i;
			if (sha1_32(buf)==1999178214)
				break;
		}

		for (int i = -94;i<-71;i++){
			buf[54] = (byte) i;
			if (sha1_32(buf)==-536702197)
				break;
		}

		for (int i = -68;i<-48;i++){
			buf[55] = (byte) i;
			if (sha1_32(buf)==105345174)
				break;
		}

		for (int i = 6;i<9;i++){
			buf[56] = (byte) i;
			if (sha1_32(buf)==1930253696)
				break;
		}

		for (int i = 31;i<40;i++){
			buf[57] = (byte) i;
			if (sha1_32(buf)==1568325954)
				break;
		}

		for (int i = -115;i<-101;i++){
			buf[58] = (byte) i;
			if (sha1_32(buf)==-193257590)
				break;
		}

		for (int i = -69;i<-46;i++){
			buf[59] = (byte) i;
			if (sha1_32(buf)==-987449687)
				break;
		}

		for (int i = 81;i<105;i++){
			buf[60] = (byte) i;
			if (sha1_32(buf)==1157762076)
				break;
		}

		for (int i = -5;i<2;i++){
			buf[61] = (byte) i;
			if (sha1_32(buf)==-907846492)
				break;
		}

		for (int i = 107;i<127;i++){
			buf[62] = (byte) i;
			if (sha1_32(buf)==-165753552)
				break;
		}

		for (int i = -125;i<-109;i++){
			buf[63] = (byte) i;
			if (sha1_32(buf)==-1729686327)
				break;
		}

		for (int i = -40;i<-27;i++){
			buf[64] = (byte) i;
			if (sha1_32(buf)==-695424440)
				break;
		}

		for (int i = 27;i<42;i++){
			buf[65] = (byte) i;
			if (sha1_32(buf)==-2075461819)
				break;
		}

		for (int i = -126;i<-102;i++){
			buf[66] = (byte) i;
			if (sha1_32(buf)==646555481)
				break;
		}

		for (int i = -105;i<-97;i++){
			buf[67] = (byte) i;
			if (sha1_32(buf)==-244180298)
				break;
		}

		for (int i = -127;i<-111;i++){
			buf[68] = (byte) i;
			if (sha1_32(buf)==-2053604676)
				break;
		}

		for (int i = -102;i<-85;i++){
			buf[69] = (byte) i;
			if (sha1_32(buf)==-1827269185)
				break;
		}

		for (int i = -119;i<-101;i++){
			buf[70] = (byte) i;
			if (sha1_32(buf)==2090379408)
				break;
		}

		for (int i = 105;i<114;i++){
			buf[71] = (byte) i;
			if (sha1_32(buf)==-1804099459)
				break;
		}

		for (int i = -19;i<-9;i++){
			buf[72] = (byte) i;
			if (sha1_32(buf)==105282375)
				break;
		}

		for (int i = -49;i<-31;i++){
			buf[73] = (byte) i;
			if (sha1_32(buf)==-828215946)
				break;
		}

		for (int i = 42;i<46;i++){
			buf[74] = (byte) i;
			if (sha1_32(buf)==836207799)
				break;
		}

		for (int i = -94;i<-79;i++){
			buf[75] = (byte) i;
			if (sha1_32(buf)==-174827093)
				break;
		}

		for (int i = 9;i<34;i++){
			buf[76] = (byte) i;
			if (sha1_32(buf)==-1498097239)
				break;
		}

		for (int i = 28;i<36;i++){
			buf[77] = (byte) i;
			if (sha1_32(buf)==-542247062)
				break;
		}

		for (int i = -88;i<-67;i++){
			buf[78] = (byte) i;
			if (sha1_32(buf)==375336371)
				break;
		}

		for (int i = -14;i<11;i++){
			buf[79] = (byte) i;
			if (sha1_32(buf)==375336371)
				break;
		}

		for (int i = 100;i<127;i++){
			buf[80] = (byte) i;
			if (sha1_32(buf)==500292525)
				break;
		}

		for (int i = -86;i<-75;i++){
			buf[81] = (byte) i;
			if (sha1_32(buf)==-1629430984)
				break;
		}

		for (int i = 53;i<67;i++){
			buf[82] = (byte) i;
			if (sha1_32(buf)==1979503765)
				break;
		}

		for (int i = -59;i<-46;i++){
			buf[83] = (byte) i;
			if (sha1_32(buf)==306414436)
				break;
		}

		for (int i = 94;i<111;i++){
			buf[84] = (byte) i;
			if (sha1_32(buf)==-1713311428)
				break;
		}

		for (int i = -51;i<-38;i++){
			buf[85] = (byte) i;
			if (sha1_32(buf)==1499180230)
				break;
		}

		for (int i = -44;i<-25;i++){
			buf[86] = (byte) i;
			if (sha1_32(buf)==2010961251)
				break;
		}

		for (int i = -50;i<-23;i++){
			buf[87] = (byte) i;
			if (sha1_32(buf)==-1183447012)
				break;
		}

		for (int i = -61;i<-56;i++){
			buf[88] = (byte) i;
			if (sha1_32(buf)==-247876257)
				break;
		}

		for (int i = 80;i<110;i++){
			buf[89] = (byte) i;
			if (sha1_32(buf)==1842258201)
				break;
		}

		for (int i = 6;i<28;i++){
			buf[90] = (byte) i;
			if (sha1_32(buf)==-264242422)
				break;
		}

		for (int i = 40;i<57;i++){
			buf[91] = (byte) i;
			if (sha1_32(buf)==-48252192)
				break;
		}

		for (int i = -96;i<-75;i++){
			buf[92] = (byte) i;
			if (sha1_32(buf)==-1386938757)
				break;
		}

		for (int i = -128;i<-116;i++){
			buf[93] = (byte) i;
			if (sha1_32(buf)==-1817312197)
				break;
		}

		for (int i = -127;i<-114;i++){
			buf[94] = (byte) i;
			if (sha1_32(buf)==-1033378648)
				break;
		}

		for (int i = 61;i<77;i++){
			buf[95] = (byte) i;
			if (sha1_32(buf)==-2014786056)
				break;
		}

		for (int i = -73;i<-57;i++){
			buf[96] = (byte) i;
			if (sha1_32(buf)==708680586)
				break;
		}

		for (int i = -24;i<0;i++){
			buf[97] = (byte) i;
			if (sha1_32(buf)==316637403)
				break;
		}

		for (int i = -61;i<-46;i++){
			buf[98] = (byte) i;
			if (sha1_32(buf)==-855347519)
				break;
		}

		for (int i = -87;i<-72;i++){
			buf[99] = (byte) i;
			if (sha1_32(buf)==-2144898360)
				break;
		}

		for (int i = 46;i<62;i++){
			buf[100] = (byte) i;
			if (sha1_32(buf)==148270478)
				break;
		}

		for (int i = -94;i<-76;i++){
			buf[101] = (byte) i;
			if (sha1_32(buf)==1088707926)
				break;
		}

		for (int i = 64;i<81;i++){
			buf[102] = (byte) i;
			if (sha1_32(buf)==-992945700)
				break;
		}

		for (int i = 99;i<112;i++){
			buf[103] = (byte) i;
			if (sha1_32(buf)==812826703)
				break;
		}

		for (int i = -68;i<-52;i++){
			buf[104] = (byte) i;
			if (sha1_32(buf)==-303012573)
				break;
		}

		for (int i = 35;i<40;i++){
			buf[105] = (byte) i;
			if (sha1_32(buf)==-1942247203)
				break;
		}

		for (int i = 25;i<51;i++){
			buf[106] = (byte) i;
			if (sha1_32(buf)==625587523)
				break;
		}

		for (int i = -49;i<-34;i++){
			buf[107] = (byte) i;
			if (sha1_32(buf)==-2028667408)
				break;
		}

		for (int i = -83;i<-67;i++){
			buf[108] = (byte) i;
			if (sha1_32(buf)==462103362)
				break;
		}

		for (int i = -68;i<-43;i++){
			buf[109] = (byte) i;
			if (sha1_32(buf)==-269671261)
				break;
		}

		for (int i = -118;i<-113;i++){
			buf[110] = (byte) i;
			if (sha1_32(buf)==-1009195704)
				break;
		}

		for (int i = -57;i<-46;i++){
			buf[111] = (byte) i;
			if (sha1_32(buf)==-602179206)
				break;
		}

		for (int i = -118;i<-99;i++){
			buf[112] = (byte) i;
			if (sha1_32(buf)==1707407389)
				break;
		}

		for (int i = -125;i<-119;i++){
			buf[113] = (byte) i;
			if (sha1_32(buf)==-1581879424)
				break;
		}

		for (int i = 80;i<101;i++){
			buf[114] = (byte) i;
			if (sha1_32(buf)==-1383367527)
				break;
		}

		for (int i = -96;i<-87;i++){
			buf[115] = (byte) i;
			if (sha1_32(buf)==-923128791)
				break;
		}

		for (int i = -17;i<-6;i++){
			buf[116] = (byte) i;
			if (sha1_32(buf)==-1140627630)
				break;
		}

		for (int i = 12;i<34;i++){
			buf[117] = (byte) i;
			if (sha1_32(buf)==395883643)
				break;
		}

		for (int i = -77;i<-64;i++){
			buf[118] = (byte) i;
			if (sha1_32(buf)==1770455493)
				break;
		}

		for (int i = 98;i<113;i++){
			buf[119] = (byte) i;
			if (sha1_32(buf)==-128341217)
				break;
		}

		for (int i = -69;i<-59;i++){
			buf[120] = (byte) i;
			if (sha1_32(buf)==2105101223)
				break;
		}

		for (int i = -48;i<-19;i++){
			buf[121] = (byte) i;
			if (sha1_32(buf)==-751520267)
				break;
		}

		for (int i = -105;i<-91;i++){
			buf[122] = (byte) i;
			if (sha1_32(buf)==75218029)
				break;
		}

		for (int i = -96;i<-77;i++){
			buf[123] = (byte) i;
			if (sha1_32(buf)==363125064)
				break;
		}

		for (int i = 109;i<126;i++){
			buf[124] = (byte) i;
			if (sha1_32(buf)==-1254498794)
				break;
		}

		for (int i = 12;i<30;i++){
			buf[125] = (byte) i;
			if (sha1_32(buf)==95843428)
				break;
		}

		for (int i = 54;i<66;i++){
			buf[126] = (byte) i;
			if (sha1_32(buf)==-1984334428)
				break;
		}

		for (int i = 8;i<9;i++){
			buf[127] = (byte) i;
			if (sha1_32(buf)==-193644407)
				break;
		}

		for (int i = 7;i<21;i++){
			buf[128] = (byte) i;
			if (sha1_32(buf)==-1736746084)
				break;
		}

		for (int i = -74;i<-58;i++){
			buf[129] = (byte) i;
			if (sha1_32(buf)==1042690600)
				break;
		}

		for (int i = -126;i<-114;i++){
			buf[130] = (byte) i;
			if (sha1_32(buf)==1295301408)
				break;
		}

		for (int i = -67;i<-54;i++){
			buf[131] = (byte) i;
			if (sha1_32(buf)==750429443)
				break;
		}

		for (int i = 54;i<68;i++){
			buf[132] = (byte) i;
			if (sha1_32(buf)==-1862189144)
				break;
		}

		for (int i = -113;i<-97;i++){
			buf[133] = (byte) i;
			if (sha1_32(buf)==519144349)
				break;
		}

		for (int i = -128;i<-102;i++){
			buf[134] = (byte) i;
			if (sha1_32(buf)==1823875847)
				break;
		}

		for (int i = -28;i<-16;i++){
			buf[135] = (byte) i;
			if (sha1_32(buf)==-73047101)
				break;
		}

		for (int i = 81;i<103;i++){
			buf[136] = (byte) i;
			if (sha1_32(buf)==-105156245)
				break;
		}

		for (int i = -35;i<-11;i++){
			buf[137] = (byte) i;
			if (sha1_32(buf)==-696965441)
				break;
		}

		for (int i = -39;i<-31;i++){
			buf[138] = (byte) i;
			if (sha1_32(buf)==-946982719)
				break;
		}

		for (int i = -113;i<-95;i++){
			buf[139] = (byte) i;
			if (sha1_32(buf)==20641862)
				break;
		}

		for (int i = -111;i<-106;i++){
			buf[140] = (byte) i;
			if (sha1_32(buf)==-1900629804)
				break;
		}

		for (int i = -44;i<-25;i++){
			buf[141] = (byte) i;
			if (sha1_32(buf)==-534856091)
				break;
		}

		for (int i = -32;i<-27;i++){
			buf[142] = (byte) i;
			if (sha1_32(buf)==1295362850)
				break;
		}

		for (int i = -66;i<-41;i++){
			buf[143] = (byte) i;
			if (sha1_32(buf)==-47378868)
				break;
		}

		for (int i = -28;i<-11;i++){
			buf[144] = (byte) i;
			if (sha1_32(buf)==195237704)
				break;
		}

		for (int i = -4;i<3;i++){
			buf[145] = (byte) i;
			if (sha1_32(buf)==-1601896143)
				break;
		}

		for (int i = -86;i<-78;i++){
			buf[146] = (byte) i;
			if (sha1_32(buf)==-325840349)
				break;
		}

		for (int i = 103;i<122;i++){
			buf[147] = (byte) i;
			if (sha1_32(buf)==1694417827)
				break;
		}

		for (int i = 15;i<29;i++){
			buf[148] = (byte) i;
			if (sha1_32(buf)==1264482306)
				break;
		}

		for (int i = -118;i<-92;i++){
			buf[149] = (byte) i;
			if (sha1_32(buf)==1255133763)
				break;
		}

		for (int i = -37;i<-32;i++){
			buf[150] = (byte) i;
			if (sha1_32(buf)==-468318234)
				break;
		}

		for (int i = 89;i<99;i++){
			buf[151] = (byte) i;
			if (sha1_32(buf)==977503739)
				break;
		}

		for (int i = 70;i<98;i++){
			buf[152] = (byte) i;
			if (sha1_32(buf)==1664433797)
				break;
		}

		for (int i = -109;i<-86;i++){
			buf[153] = (byte) i;
			if (sha1_32(buf)==-1020468733)
				break;
		}

		for (int i = 15;i<38;i++){
			buf[154] = (byte) i;
			if (sha1_32(buf)==-743436361)
				break;
		}

		for (int i = -48;i<-24;i++){
			buf[155] = (byte) i;
			if (sha1_32(buf)==-1400869423)
				break;
		}

		for (int i = 52;i<53;i++){
			buf[156] = (byte) i;
			if (sha1_32(buf)==1155625759)
				break;
		}

		for (int i = 47;i<64;i++){
			buf[157] = (byte) i;
			if (sha1_32(buf)==-990334760)
				break;
		}

		for (int i = 35;i<46;i++){
			buf[158] = (byte) i;
			if (sha1_32(buf)==-1366687953)
				break;
		}

		for (int i = -122;i<-103;i++){
			buf[159] = (byte) i;
			if (sha1_32(buf)==1224640172)
				break;
		}

		for (int i = 9;i<21;i++){
			buf[160] = (byte) i;
			if (sha1_32(buf)==1177558587)
				break;
		}

		for (int i = -81;i<-66;i++){
			buf[161] = (byte) i;
			if (sha1_32(buf)==1049995358)
				break;
		}

		for (int i = 123;i<128;i++){
			buf[162] = (byte) i;
			if (sha1_32(buf)==-15283003)
				break;
		}

		for (int i = 94;i<115;i++){
			buf[163] = (byte) i;
			if (sha1_32(buf)==1663485611)
				break;
		}

		for (int i = 61;i<80;i++){
			buf[164] = (byte) i;
			if (sha1_32(buf)==617323554)
				break;
		}

		for (int i = 45;i<63;i++){
			buf[165] = (byte) i;
			if (sha1_32(buf)==-2043630611)
				break;
		}

		for (int i = -101;i<-85;i++){
			buf[166] = (byte) i;
			if (sha1_32(buf)==517703272)
				break;
		}

		for (int i = -31;i<-19;i++){
			buf[167] = (byte) i;
			if (sha1_32(buf)==-1498187368)
				break;
		}

		for (int i = -21;i<0;i++){
			buf[168] = (byte) i;
			if (sha1_32(buf)==-1699835934)
				break;
		}

		for (int i = 40;i<63;i++){
			buf[169] = (byte) i;
			if (sha1_32(buf)==-1829246006)
				break;
		}

		for (int i = 98;i<114;i++){
			buf[170] = (byte) i;
			if (sha1_32(buf)==924011409)
				break;
		}

		for (int i = 76;i<92;i++){
			buf[171] = (byte) i;
			if (sha1_32(buf)==-4662366)
				break;
		}

		for (int i = 10;i<29;i++){
			buf[172] = (byte) i;
			if (sha1_32(buf)==1827684079)
				break;
		}

		for (int i = 37;i<59;i++){
			buf[173] = (byte) i;
			if (sha1_32(buf)==-1126417007)
				break;
		}

		for (int i = 43;i<49;i++){
			buf[174] = (byte) i;
			if (sha1_32(buf)==1253100010)
				break;
		}

		for (int i = 121;i<128;i++){
			buf[175] = (byte) i;
			if (sha1_32(buf)==-1160947254)
				break;
		}

		for (int i = -123;i<-118;i++){
			buf[176] = (byte) i;
			if (sha1_32(buf)==368351840)
				break;
		}

		for (int i = -66;i<-48;i++){
			buf[177] = (byte) i;
			if (sha1_32(buf)==645115029)
				break;
		}

		for (int i = -48;i<-39;i++){
			buf[178] = (byte) i;
			if (sha1_32(buf)==1315976284)
				break;
		}

		for (int i = -128;i<-117;i++){
			buf[179] = (byte) i;
			if (sha1_32(buf)==-1598929346)
				break;
		}

		for (int i = 24;i<30;i++){
			buf[180] = (byte) i;
			if (sha1_32(buf)==1749642705)
				break;
		}

		for (int i = -45;i<-27;i++){
			buf[181] = (byte) i;
			if (sha1_32(buf)==243624165)
				break;
		}

		for (int i = -126;i<-108;i++){
			buf[182] = (byte) i;
			if (sha1_32(buf)==629194223)
				break;
		}

		for (int i = -63;i<-49;i++){
			buf[183] = (byte) i;
			if (sha1_32(buf)==-1202223630)
				break;
		}

		for (int i = -68;i<-52;i++){
			buf[184] = (byte) i;
			if (sha1_32(buf)==830748529)
				break;
		}

		for (int i = -39;i<-28;i++){
			buf[185] = (byte) i;
			if (sha1_32(buf)==1092232005)
				break;
		}

		for (int i = -38;i<-29;i++){
			buf[186] = (byte) i;
			if (sha1_32(buf)==785121564)
				break;
		}

		for (int i = -99;i<-80;i++){
			buf[187] = (byte) i;
			if (sha1_32(buf)==-1879258778)
				break;
		}

		for (int i = -23;i<1;i++){
			buf[188] = (byte) i;
			if (sha1_32(buf)==-1838107623)
				break;
		}

		for (int i = -107;i<-84;i++){
			buf[189] = (byte) i;
			if (sha1_32(buf)==-1700481008)
				break;
		}

		for (int i = 118;i<128;i++){
			buf[190] = (byte) i;
			if (sha1_32(buf)==171607327)
				break;
		}

		for (int i = 51;i<58;i++){
			buf[191] = (byte) i;
			if (sha1_32(buf)==306609078)
				break;
		}

		for (int i = -108;i<-89;i++){
			buf[192] = (byte) i;
			if (sha1_32(buf)==288304285)
				break;
		}

		for (int i = -94;i<-84;i++){
			buf[193] = (byte) i;
			if (sha1_32(buf)==363969147)
				break;
		}

		for (int i = -115;i<-92;i++){
			buf[194] = (byte) i;
			if (sha1_32(buf)==2117256897)
				break;
		}

		for (int i = 34;i<37;i++){
			buf[195] = (byte) i;
			if (sha1_32(buf)==1919766988)
				break;
		}

		for (int i = -66;i<-43;i++){
			buf[196] = (byte) i;
			if (sha1_32(buf)==1212117630)
				break;
		}

		for (int i = 93;i<116;i++){
			buf[197] = (byte) i;
			if (sha1_32(buf)==1591512479)
				break;
		}

		for (int i = -41;i<-21;i++){
			buf[198] = (byte) i;
			if (sha1_32(buf)==-993266003)
				break;
		}

		for (int i = -31;i<-20;i++){
			buf[199] = (byte) i;
			if (sha1_32(buf)==-1081223633)
				break;
		}

		for (int i = -76;i<-59;i++){
			buf[200] = (byte) i;
			if (sha1_32(buf)==-1014425903)
				break;
		}

		for (int i = 89;i<107;i++){
			buf[201] = (byte) i;
			if (sha1_32(buf)==1616915329)
				break;
		}

		for (int i = -97;i<-81;i++){
			buf[202] = (byte) i;
			if (sha1_32(buf)==-167391899)
				break;
		}

		for (int i = -73;i<-52;i++){
			buf[203] = (byte) i;
			if (sha1_32(buf)==1003727085)
				break;
		}

		for (int i = 68;i<79;i++){
			buf[204] = (byte) i;
			if (sha1_32(buf)==-1044979255)
				break;
		}

		for (int i = -62;i<-32;i++){
			buf[205] = (byte) i;
			if (sha1_32(buf)==-1249382889)
				break;
		}

		for (int i = 33;i<55;i++){
			buf[206] = (byte) i;
			if (sha1_32(buf)==1099445978)
				break;
		}

		for (int i = 54;i<72;i++){
			buf[207] = (byte) i;
			if (sha1_32(buf)==-697670756)
				break;
		}

		for (int i = -62;i<-54;i++){
			buf[208] = (byte) i;
			if (sha1_32(buf)==-624752231)
				break;
		}

		for (int i = 20;i<31;i++){
			buf[209] = (byte) i;
			if (sha1_32(buf)==1730497480)
				break;
		}

		for (int i = -97;i<-86;i++){
			buf[210] = (byte) i;
			if (sha1_32(buf)==537935331)
				break;
		}

		for (int i = -128;i<-122;i++){
			buf[211] = (byte) i;
			if (sha1_32(buf)==-1718273828)
				break;
		}

		for (int i = 67;i<91;i++){
			buf[212] = (byte) i;
			if (sha1_32(buf)==92061140)
				break;
		}

		for (int i = -33;i<-18;i++){
			buf[213] = (byte) i;
			if (sha1_32(buf)==-1866321759)
				break;
		}

		for (int i = 104;i<124;i++){
			buf[214] = (byte) i;
			if (sha1_32(buf)==-65323543)
				break;
		}

		for (int i = -32;i<-19;i++){
			buf[215] = (byte) i;
			if (sha1_32(buf)==490892619)
				break;
		}

		for (int i = 74;i<104;i++){
			buf[216] = (byte) i;
			if (sha1_32(buf)==440569819)
				break;
		}

		for (int i = 104;i<128;i++){
			buf[217] = (byte) i;
			if (sha1_32(buf)==-2103957284)
				break;
		}

		for (int i = 44;i<74;i++){
			buf[218] = (byte) i;
			if (sha1_32(buf)==1325303055)
				break;
		}

		for (int i = -128;i<-101;i++){
			buf[219] = (byte) i;
			if (sha1_32(buf)==-1586220019)
				break;
		}

		for (int i = -94;i<-78;i++){
			buf[220] = (byte) i;
			if (sha1_32(buf)==-678432214)
				break;
		}

		for (int i = -83;i<-71;i++){
			buf[221] = (byte) i;
			if (sha1_32(buf)==864294976)
				break;
		}

		for (int i = -8;i<12;i++){
			buf[222] = (byte) i;
			if (sha1_32(buf)==864294976)
				break;
		}

		for (int i = 28;i<48;i++){
			buf[223] = (byte) i;
			if (sha1_32(buf)==1152108095)
				break;
		}

		for (int i = 71;i<96;i++){
			buf[224] = (byte) i;
			if (sha1_32(buf)==-213125104)
				break;
		}

		for (int i = 88;i<103;i++){
			buf[225] = (byte) i;
			if (sha1_32(buf)==2012259198)
				break;
		}

		for (int i = -86;i<-83;i++){
			buf[226] = (byte) i;
			if (sha1_32(buf)==-347538076)
				break;
		}

		for (int i = -13;i<6;i++){
			buf[227] = (byte) i;
			if (sha1_32(buf)==691087539)
				break;
		}

		for (int i = -60;i<-44;i++){
			buf[228] = (byte) i;
			if (sha1_32(buf)==96604082)
				break;
		}

		for (int i = -95;i<-68;i++){
			buf[229] = (byte) i;
			if (sha1_32(buf)==2020659700)
				break;
		}

		for (int i = 12;i<23;i++){
			buf[230] = (byte) i;
			if (sha1_32(buf)==429022219)
				break;
		}

		for (int i = -102;i<-82;i++){
			buf[231] = (byte) i;
			if (sha1_32(buf)==-666011593)
				break;
		}

		for (int i = 55;i<81;i++){
			buf[232] = (byte) i;
			if (sha1_32(buf)==-1292787334)
				break;
		}

		for (int i = -18;i<3;i++){
			buf[233] = (byte) i;
			if (sha1_32(buf)==1659103963)
				break;
		}

		for (int i = 48;i<54;i++){
			buf[234] = (byte) i;
			if (sha1_32(buf)==-2040745406)
				break;
		}

		for (int i = 78;i<103;i++){
			buf[235] = (byte) i;
			if (sha1_32(buf)==-401243100)
				break;
		}

		for (int i = 48;i<75;i++){
			buf[236] = (byte) i;
			if (sha1_32(buf)==-1853487970)
				break;
		}

		for (int i = -103;i<-93;i++){
			buf[237] = (byte) i;
			if (sha1_32(buf)==-773567094)
				break;
		}

		for (int i = 68;i<73;i++){
			buf[238] = (byte) i;
			if (sha1_32(buf)==-1439398303)
				break;
		}

		for (int i = -124;i<-114;i++){
			buf[239] = (byte) i;
			if (sha1_32(buf)==-410249786)
				break;
		}

		for (int i = 98;i<112;i++){
			buf[240] = (byte) i;
			if (sha1_32(buf)==-1173530299)
				break;
		}

		for (int i = -115;i<-100;i++){
			buf[241] = (byte) i;
			if (sha1_32(buf)==394692006)
				break;
		}

		for (int i = -107;i<-83;i++){
			buf[242] = (byte) i;
			if (sha1_32(buf)==913470237)
				break;
		}

		for (int i = -90;i<-68;i++){
			buf[243] = (byte) i;
			if (sha1_32(buf)==1419709314)
				break;
		}

		for (int i = -83;i<-66;i++){
			buf[244] = (byte) i;
			if (sha1_32(buf)==-220865044)
				break;
		}

		for (int i = 64;i<87;i++){
			buf[245] = (byte) i;
			if (sha1_32(buf)==-1785834153)
				break;
		}

		for (int i = 68;i<76;i++){
			buf[246] = (byte) i;
			if (sha1_32(buf)==-1681590226)
				break;
		}

		for (int i = 62;i<82;i++){
			buf[247] = (byte) i;
			if (sha1_32(buf)==1791222003)
				break;
		}

		for (int i = -83;i<-70;i++){
			buf[248] = (byte) i;
			if (sha1_32(buf)==70288034)
				break;
		}

		for (int i = 36;i<62;i++){
			buf[249] = (byte) i;
			if (sha1_32(buf)==-302670904)
				break;
		}

		for (int i = -71;i<-55;i++){
			buf[250] = (byte) i;
			if (sha1_32(buf)==2026487520)
				break;
		}

		for (int i = -54;i<-41;i++){
			buf[251] = (byte) i;
			if (sha1_32(buf)==-967745219)
				break;
		}

		for (int i = 49;i<69;i++){
			buf[252] = (byte) i;
			if (sha1_32(buf)==467875187)
				break;
		}

		for (int i = 26;i<46;i++){
			buf[253] = (byte) i;
			if (sha1_32(buf)==-2108734418)
				break;
		}

		for (int i = -106;i<-97;i++){
			buf[254] = (byte) i;
			if (sha1_32(buf)==1154091356)
				break;
		}

		for (int i = -97;i<-70;i++){
			buf[255] = (byte) i;
			if (sha1_32(buf)==-377909702)
				break;
		}

		for (int i = 104;i<113;i++){
			buf[256] = (byte) i;
			if (sha1_32(buf)==2007802211)
				break;
		}

		for (int i = -92;i<-69;i++){
			buf[257] = (byte) i;
			if (sha1_32(buf)==888284803)
				break;
		}

		for (int i = -65;i<-57;i++){
			buf[258] = (byte) i;
			if (sha1_32(buf)==-36315955)
				break;
		}

		for (int i = 8;i<26;i++){
			buf[259] = (byte) i;
			if (sha1_32(buf)==-982094694)
				break;
		}

		for (int i = -128;i<-124;i++){
			buf[260] = (byte) i;
			if (sha1_32(buf)==470668130)
				break;
		}

		for (int i = -50;i<-23;i++){
			buf[261] = (byte) i;
			if (sha1_32(buf)==1450968572)
				break;
		}

		for (int i = -107;i<-90;i++){
			buf[262] = (byte) i;
			if (sha1_32(buf)==1808233926)
				break;
		}

		for (int i = -67;i<-47;i++){
			buf[263] = (byte) i;
			if (sha1_32(buf)==-1965067526)
				break;
		}

		for (int i = -78;i<-72;i++){
			buf[264] = (byte) i;
			if (sha1_32(buf)==-905584146)
				break;
		}

		for (int i = 75;i<93;i++){
			buf[265] = (byte) i;
			if (sha1_32(buf)==2117460042)
				break;
		}

		for (int i = 71;i<74;i++){
			buf[266] = (byte) i;
			if (sha1_32(buf)==2026343849)
				break;
		}

		for (int i = -58;i<-39;i++){
			buf[267] = (byte) i;
			if (sha1_32(buf)==-1035029538)
				break;
		}

		for (int i = 88;i<98;i++){
			buf[268] = (byte) i;
			if (sha1_32(buf)==727753091)
				break;
		}

		for (int i = -112;i<-105;i++){
			buf[269] = (byte) i;
			if (sha1_32(buf)==-1345880708)
				break;
		}

		for (int i = -91;i<-74;i++){
			buf[270] = (byte) i;
			if (sha1_32(buf)==1323507250)
				break;
		}

		for (int i = -3;i<22;i++){
			buf[271] = (byte) i;
			if (sha1_32(buf)==2016435835)
				break;
		}

		for (int i = -6;i<8;i++){
			buf[272] = (byte) i;
			if (sha1_32(buf)==-1728535349)
				break;
		}

		for (int i = -39;i<-24;i++){
			buf[273] = (byte) i;
			if (sha1_32(buf)==1230138965)
				break;
		}

		for (int i = 58;i<62;i++){
			buf[274] = (byte) i;
			if (sha1_32(buf)==504287697)
				break;
		}

		for (int i = 47;i<73;i++){
			buf[275] = (byte) i;
			if (sha1_32(buf)==-724385488)
				break;
		}

		for (int i = 35;i<51;i++){
			buf[276] = (byte) i;
			if (sha1_32(buf)==-1676702220)
				break;
		}

		for (int i = -40;i<-26;i++){
			buf[277] = (byte) i;
			if (sha1_32(buf)==1781014606)
				break;
		}

		for (int i = -49;i<-37;i++){
			buf[278] = (byte) i;
			if (sha1_32(buf)==180356919)
				break;
		}

		for (int i = -24;i<-10;i++){
			buf[279] = (byte) i;
			if (sha1_32(buf)==-901583552)
				break;
		}

		for (int i = -113;i<-89;i++){
			buf[280] = (byte) i;
			if (sha1_32(buf)==-458068645)
				break;
		}

		for (int i = -29;i<-18;i++){
			buf[281] = (byte) i;
			if (sha1_32(buf)==-1647692384)
				break;
		}

		for (int i = -96;i<-93;i++){
			buf[282] = (byte) i;
			if (sha1_32(buf)==2068949373)
				break;
		}

		for (int i = 76;i<96;i++){
			buf[283] = (byte) i;
			if (sha1_32(buf)==314396347)
				break;
		}

		for (int i = 13;i<38;i++){
			buf[284] = (byte) i;
			if (sha1_32(buf)==-786761568)
				break;
		}

		for (int i = 51;i<72;i++){
			buf[285] = (byte) i;
			if (sha1_32(buf)==1617086484)
				break;
		}

		for (int i = -15;i<-6;i++){
			buf[286] = (byte) i;
			if (sha1_32(buf)==2042899715)
				break;
		}

		for (int i = -11;i<2;i++){
			buf[287] = (byte) i;
			if (sha1_32(buf)==-1752614587)
				break;
		}

		for (int i = -41;i<-19;i++){
			buf[288] = (byte) i;
			if (sha1_32(buf)==-527750340)
				break;
		}

		for (int i = 23;i<38;i++){
			buf[289] = (byte) i;
			if (sha1_32(buf)==-236785662)
				break;
		}

		for (int i = -89;i<-73;i++){
			buf[290] = (byte) i;
			if (sha1_32(buf)==-262420771)
				break;
		}

		for (int i = -128;i<-112;i++){
			buf[291] = (byte) i;
			if (sha1_32(buf)==975068771)
				break;
		}

		for (int i = 23;i<34;i++){
			buf[292] = (byte) i;
			if (sha1_32(buf)==1356482138)
				break;
		}

		for (int i = 110;i<127;i++){
			buf[293] = (byte) i;
			if (sha1_32(buf)==-768645241)
				break;
		}

		for (int i = -128;i<-111;i++){
			buf[294] = (byte) i;
			if (sha1_32(buf)==402929503)
				break;
		}

		for (int i = -54;i<-35;i++){
			buf[295] = (byte) i;
			if (sha1_32(buf)==-1807560554)
				break;
		}

		for (int i = -7;i<10;i++){
			buf[296] = (byte) i;
			if (sha1_32(buf)==257647200)
				break;
		}

		for (int i = -45;i<-35;i++){
			buf[297] = (byte) i;
			if (sha1_32(buf)==-2006748781)
				break;
		}

		for (int i = -5;i<10;i++){
			buf[298] = (byte) i;
			if (sha1_32(buf)==1675019368)
				break;
		}

		for (int i = 10;i<22;i++){
			buf[299] = (byte) i;
			if (sha1_32(buf)==-977602530)
				break;
		}

		for (int i = 83;i<95;i++){
			buf[300] = (byte) i;
			if (sha1_32(buf)==-151172404)
				break;
		}

		for (int i = 102;i<111;i++){
			buf[301] = (byte) i;
			if (sha1_32(buf)==-885859926)
				break;
		}

		for (int i = 66;i<86;i++){
			buf[302] = (byte) i;
			if (sha1_32(buf)==-1205547298)
				break;
		}

		for (int i = -31;i<-9;i++){
			buf[303] = (byte) i;
			if (sha1_32(buf)==-21703538)
				break;
		}

		for (int i = -74;i<-55;i++){
			buf[304] = (byte) i;
			if (sha1_32(buf)==-1745930878)
				break;
		}

		for (int i = -36;i<-19;i++){
			buf[305] = (byte) i;
			if (sha1_32(buf)==-31197641)
				break;
		}

		for (int i = 75;i<93;i++){
			buf[306] = (byte) i;
			if (sha1_32(buf)==620506009)
				break;
		}

		for (int i = 38;i<52;i++){
			buf[307] = (byte) i;
			if (sha1_32(buf)==1944541488)
				break;
		}

		for (int i = -33;i<-28;i++){
			buf[308] = (byte) i;
			if (sha1_32(buf)==497899376)
				break;
		}

		for (int i = 83;i<104;i++){
			buf[309] = (byte) i;
			if (sha1_32(buf)==-2079292154)
				break;
		}

		for (int i = -128;i<-108;i++){
			buf[310] = (byte) i;
			if (sha1_32(buf)==1599713401)
				break;
		}

		for (int i = -111;i<-99;i++){
			buf[311] = (byte) i;
			if (sha1_32(buf)==495578941)
				break;
		}

		for (int i = -5;i<14;i++){
			buf[312] = (byte) i;
			if (sha1_32(buf)==35022937)
				break;
		}

		for (int i = -98;i<-78;i++){
			buf[313] = (byte) i;
			if (sha1_32(buf)==1579696387)
				break;
		}

		for (int i = -72;i<-53;i++){
			buf[314] = (byte) i;
			if (sha1_32(buf)==8960656)
				break;
		}

		for (int i = -36;i<-22;i++){
			buf[315] = (byte) i;
			if (sha1_32(buf)==-1210208759)
				break;
		}

		for (int i = -22;i<-4;i++){
			buf[316] = (byte) i;
			if (sha1_32(buf)==-1050633916)
				break;
		}

		for (int i = -92;i<-79;i++){
			buf[317] = (byte) i;
			if (sha1_32(buf)==353324414)
				break;
		}

		for (int i = -53;i<-26;i++){
			buf[318] = (byte) i;
			if (sha1_32(buf)==-1257550673)
				break;
		}

		for (int i = -99;i<-83;i++){
			buf[319] = (byte) i;
			if (sha1_32(buf)==-2136203612)
				break;
		}

		for (int i = 114;i<128;i++){
			buf[320] = (byte) i;
			if (sha1_32(buf)==-818044324)
				break;
		}

		for (int i = -111;i<-92;i++){
			buf[321] = (byte) i;
			if (sha1_32(buf)==-18680444)
				break;
		}

		for (int i = -25;i<-1;i++){
			buf[322] = (byte) i;
			if (sha1_32(buf)==667504451)
				break;
		}

		for (int i = 43;i<53;i++){
			buf[323] = (byte) i;
			if (sha1_32(buf)==-2057128672)
				break;
		}

		for (int i = 109;i<128;i++){
			buf[324] = (byte) i;
			if (sha1_32(buf)==-1335642899)
				break;
		}

		for (int i = -107;i<-92;i++){
			buf[325] = (byte) i;
			if (sha1_32(buf)==-978194747)
				break;
		}

		for (int i = -89;i<-77;i++){
			buf[326] = (byte) i;
			if (sha1_32(buf)==-1006159959)
				break;
		}

		for (int i = 12;i<34;i++){
			buf[327] = (byte) i;
			if (sha1_32(buf)==622998522)
				break;
		}

		for (int i = 55;i<75;i++){
			buf[328] = (byte) i;
			if (sha1_32(buf)==1030895332)
				break;
		}

		for (int i = 47;i<49;i++){
			buf[329] = (byte) i;
			if (sha1_32(buf)==-1115688980)
				break;
		}

		for (int i = -88;i<-77;i++){
			buf[330] = (byte) i;
			if (sha1_32(buf)==1091646776)
				break;
		}

		for (int i = 95;i<117;i++){
			buf[331] = (byte) i;
			if (sha1_32(buf)==-339908618)
				break;
		}

		for (int i = 98;i<107;i++){
			buf[332] = (byte) i;
			if (sha1_32(buf)==1885559152)
				break;
		}

		for (int i = -1;i<15;i++){
			buf[333] = (byte) i;
			if (sha1_32(buf)==-106845212)
				break;
		}

		for (int i = 59;i<73;i++){
			buf[334] = (byte) i;
			if (sha1_32(buf)==399779145)
				break;
		}

		for (int i = -92;i<-86;i++){
			buf[335] = (byte) i;
			if (sha1_32(buf)==1668420153)
				break;
		}

		for (int i = -120;i<-100;i++){
			buf[336] = (byte) i;
			if (sha1_32(buf)==161599931)
				break;
		}

		for (int i = 13;i<35;i++){
			buf[337] = (byte) i;
			if (sha1_32(buf)==1430943703)
				break;
		}

		for (int i = -42;i<-29;i++){
			buf[338] = (byte) i;
			if (sha1_32(buf)==-1062621740)
				break;
		}

		for (int i = -40;i<-21;i++){
			buf[339] = (byte) i;
			if (sha1_32(buf)==49861795)
				break;
		}

		for (int i = 106;i<119;i++){
			buf[340] = (byte) i;
			if (sha1_32(buf)==2000737150)
				break;
		}

		for (int i = -123;i<-121;i++){
			buf[341] = (byte) i;
			if (sha1_32(buf)==1088645773)
				break;
		}

		for (int i = 58;i<78;i++){
			buf[342] = (byte) i;
			if (sha1_32(buf)==-780174909)
				break;
		}

		for (int i = 77;i<88;i++){
			buf[343] = (byte) i;
			if (sha1_32(buf)==-1081153770)
				break;
		}

		for (int i = 66;i<88;i++){
			buf[344] = (byte) i;
			if (sha1_32(buf)==1649895438)
				break;
		}

		for (int i = -118;i<-107;i++){
			buf[345] = (byte) i;
			if (sha1_32(buf)==1506197234)
				break;
		}

		for (int i = -22;i<-5;i++){
			buf[346] = (byte) i;
			if (sha1_32(buf)==-1267064251)
				break;
		}

		for (int i = -98;i<-78;i++){
			buf[347] = (byte) i;
			if (sha1_32(buf)==508587802)
				break;
		}

		for (int i = -128;i<-110;i++){
			buf[348] = (byte) i;
			if (sha1_32(buf)==1627868847)
				break;
		}

		for (int i = -31;i<-8;i++){
			buf[349] = (byte) i;
			if (sha1_32(buf)==1927748156)
				break;
		}

		for (int i = 15;i<25;i++){
			buf[350] = (byte) i;
			if (sha1_32(buf)==1731507535)
				break;
		}

		for (int i = 49;i<73;i++){
			buf[351] = (byte) i;
			if (sha1_32(buf)==-1016574417)
				break;
		}

		for (int i = -2;i<5;i++){
			buf[352] = (byte) i;
			if (sha1_32(buf)==371935735)
				break;
		}

		for (int i = 100;i<121;i++){
			buf[353] = (byte) i;
			if (sha1_32(buf)==1247977900)
				break;
		}

		for (int i = 90;i<115;i++){
			buf[354] = (byte) i;
			if (sha1_32(buf)==-71428175)
				break;
		}

		for (int i = 84;i<101;i++){
			buf[355] = (byte) i;
			if (sha1_32(buf)==508645832)
				break;
		}

		for (int i = -83;i<-60;i++){
			buf[356] = (byte) i;
			if (sha1_32(buf)==-249367900)
				break;
		}

		for (int i = -73;i<-69;i++){
			buf[357] = (byte) i;
			if (sha1_32(buf)==-1764125887)
				break;
		}

		for (int i = 65;i<81;i++){
			buf[358] = (byte) i;
			if (sha1_32(buf)==562373741)
				break;
		}

		for (int i = 88;i<108;i++){
			buf[359] = (byte) i;
			if (sha1_32(buf)==-1203904320)
				break;
		}

		for (int i = -10;i<5;i++){
			buf[360] = (byte) i;
			if (sha1_32(buf)==-2056072730)
				break;
		}

		for (int i = 39;i<50;i++){
			buf[361] = (byte) i;
			if (sha1_32(buf)==1540607475)
				break;
		}

		for (int i = 124;i<128;i++){
			buf[362] = (byte) i;
			if (sha1_32(buf)==-762404600)
				break;
		}

		for (int i = 9;i<27;i++){
			buf[363] = (byte) i;
			if (sha1_32(buf)==-378230237)
				break;
		}

		for (int i = -80;i<-69;i++){
			buf[364] = (byte) i;
			if (sha1_32(buf)==-1081875672)
				break;
		}

		for (int i = -75;i<-56;i++){
			buf[365] = (byte) i;
			if (sha1_32(buf)==105512381)
				break;
		}

		for (int i = -72;i<-52;i++){
			buf[366] = (byte) i;
			if (sha1_32(buf)==-1380046426)
				break;
		}

		for (int i = -59;i<-41;i++){
			buf[367] = (byte) i;
			if (sha1_32(buf)==1804411003)
				break;
		}

		for (int i = -97;i<-69;i++){
			buf[368] = (byte) i;
			if (sha1_32(buf)==445204985)
				break;
		}

		for (int i = -69;i<-62;i++){
			buf[369] = (byte) i;
			if (sha1_32(buf)==-2019565429)
				break;
		}

		for (int i = -50;i<-37;i++){
			buf[370] = (byte) i;
			if (sha1_32(buf)==283644292)
				break;
		}

		for (int i = -127;i<-112;i++){
			buf[371] = (byte) i;
			if (sha1_32(buf)==782352815)
				break;
		}

		for (int i = 99;i<116;i++){
			buf[372] = (byte) i;
			if (sha1_32(buf)==-336732993)
				break;
		}

		for (int i = 109;i<120;i++){
			buf[373] = (byte) i;
			if (sha1_32(buf)==2929188)
				break;
		}

		for (int i = -1;i<13;i++){
			buf[374] = (byte) i;
			if (sha1_32(buf)==1999496768)
				break;
		}

		for (int i = 66;i<78;i++){
			buf[375] = (byte) i;
			if (sha1_32(buf)==2008767054)
				break;
		}

		for (int i = -92;i<-82;i++){
			buf[376] = (byte) i;
			if (sha1_32(buf)==583435724)
				break;
		}

		for (int i = -80;i<-53;i++){
			buf[377] = (byte) i;
			if (sha1_32(buf)==325174632)
				break;
		}

		for (int i = -105;i<-95;i++){
			buf[378] = (byte) i;
			if (sha1_32(buf)==1011084765)
				break;
		}

		for (int i = 0;i<20;i++){
			buf[379] = (byte) i;
			if (sha1_32(buf)==-1073357)
				break;
		}

		for (int i = -34;i<-14;i++){
			buf[380] = (byte) i;
			if (sha1_32(buf)==150956464)
				break;
		}

		for (int i = -118;i<-109;i++){
			buf[381] = (byte) i;
			if (sha1_32(buf)==56654988)
				break;
		}

		for (int i = 112;i<128;i++){
			buf[382] = (byte) i;
			if (sha1_32(buf)==131580291)
				break;
		}

		for (int i = -38;i<-36;i++){
			buf[383] = (byte) i;
			if (sha1_32(buf)==-150775905)
				break;
		}

		for (int i = -83;i<-75;i++){
			buf[384] = (byte) i;
			if (sha1_32(buf)==59861411)
				break;
		}

		for (int i = 18;i<37;i++){
			buf[385] = (byte) i;
			if (sha1_32(buf)==-1690875795)
				break;
		}

		for (int i = -73;i<-59;i++){
			buf[386] = (byte) i;
			if (sha1_32(buf)==-1006884480)
				break;
		}

		for (int i = 83;i<91;i++){
			buf[387] = (byte) i;
			if (sha1_32(buf)==917112195)
				break;
		}

		for (int i = 57;i<77;i++){
			buf[388] = (byte) i;
			if (sha1_32(buf)==972237588)
				break;
		}

		for (int i = -116;i<-99;i++){
			buf[389] = (byte) i;
			if (sha1_32(buf)==1960301077)
				break;
		}

		for (int i = -34;i<-21;i++){
			buf[390] = (byte) i;
			if (sha1_32(buf)==-53643116)
				break;
		}

		for (int i = 17;i<43;i++){
			buf[391] = (byte) i;
			if (sha1_32(buf)==-13686627)
				break;
		}

		for (int i = 58;i<80;i++){
			buf[392] = (byte) i;
			if (sha1_32(buf)==335133002)
				break;
		}

		for (int i = -22;i<-8;i++){
			buf[393] = (byte) i;
			if (sha1_32(buf)==-620276767)
				break;
		}

		for (int i = 86;i<103;i++){
			buf[394] = (byte) i;
			if (sha1_32(buf)==-174098442)
				break;
		}

		for (int i = -95;i<-77;i++){
			buf[395] = (byte) i;
			if (sha1_32(buf)==-1233385850)
				break;
		}

		for (int i = -128;i<-107;i++){
			buf[396] = (byte) i;
			if (sha1_32(buf)==-657394941)
				break;
		}

		for (int i = 11;i<24;i++){
			buf[397] = (byte) i;
			if (sha1_32(buf)==1761331173)
				break;
		}

		for (int i = 109;i<128;i++){
			buf[398] = (byte) i;
			if (sha1_32(buf)==-1463309951)
				break;
		}

		for (int i = 13;i<42;i++){
			buf[399] = (byte) i;
			if (sha1_32(buf)==631803660)
				break;
		}

		for (int i = -29;i<-14;i++){
			buf[400] = (byte) i;
			if (sha1_32(buf)==673811608)
				break;
		}

		for (int i = 61;i<67;i++){
			buf[401] = (byte) i;
			if (sha1_32(buf)==-1902075011)
				break;
		}

		for (int i = 52;i<65;i++){
			buf[402] = (byte) i;
			if (sha1_32(buf)==1330404591)
				break;
		}

		for (int i = 97;i<107;i++){
			buf[403] = (byte) i;
			if (sha1_32(buf)==344438685)
				break;
		}

		for (int i = 29;i<48;i++){
			buf[404] = (byte) i;
			if (sha1_32(buf)==-1814044873)
				break;
		}

		for (int i = 21;i<32;i++){
			buf[405] = (byte) i;
			if (sha1_32(buf)==84316989)
				break;
		}

		for (int i = -28;i<-13;i++){
			buf[406] = (byte) i;
			if (sha1_32(buf)==1733696773)
				break;
		}

		for (int i = -104;i<-83;i++){
			buf[407] = (byte) i;
			if (sha1_32(buf)==-1281268640)
				break;
		}

		for (int i = -128;i<-118;i++){
			buf[408] = (byte) i;
			if (sha1_32(buf)==-949508311)
				break;
		}

		for (int i = 36;i<55;i++){
			buf[409] = (byte) i;
			if (sha1_32(buf)==-165223506)
				break;
		}

		for (int i = 85;i<112;i++){
			buf[410] = (byte) i;
			if (sha1_32(buf)==-1350625646)
				break;
		}

		for (int i = -44;i<-20;i++){
			buf[411] = (byte) i;
			if (sha1_32(buf)==297448090)
				break;
		}

		for (int i = -66;i<-57;i++){
			buf[412] = (byte) i;
			if (sha1_32(buf)==-942621934)
				break;
		}

		for (int i = 57;i<73;i++){
			buf[413] = (byte) i;
			if (sha1_32(buf)==432364524)
				break;
		}

		for (int i = -69;i<-56;i++){
			buf[414] = (byte) i;
			if (sha1_32(buf)==-497680689)
				break;
		}

		for (int i = 16;i<33;i++){
			buf[415] = (byte) i;
			if (sha1_32(buf)==-673209999)
				break;
		}

		for (int i = -64;i<-48;i++){
			buf[416] = (byte) i;
			if (sha1_32(buf)==-1735795997)
				break;
		}

		for (int i = 6;i<20;i++){
			buf[417] = (byte) i;
			if (sha1_32(buf)==-1305757809)
				break;
		}

		for (int i = 127;i<128;i++){
			buf[418] = (byte) i;
			if (sha1_32(buf)==109454094)
				break;
		}

		for (int i = 94;i<106;i++){
			buf[419] = (byte) i;
			if (sha1_32(buf)==166468573)
				break;
		}

		for (int i = -50;i<-23;i++){
			buf[420] = (byte) i;
			if (sha1_32(buf)==-670070554)
				break;
		}

		for (int i = -56;i<-42;i++){
			buf[421] = (byte) i;
			if (sha1_32(buf)==-422550922)
				break;
		}

		for (int i = -125;i<-116;i++){
			buf[422] = (byte) i;
			if (sha1_32(buf)==1589135577)
				break;
		}

		for (int i = 3;i<27;i++){
			buf[423] = (byte) i;
			if (sha1_32(buf)==-1271819258)
				break;
		}

		for (int i = 118;i<124;i++){
			buf[424] = (byte) i;
			if (sha1_32(buf)==-161205316)
				break;
		}

		for (int i = -128;i<-112;i++){
			buf[425] = (byte) i;
			if (sha1_32(buf)==1470039529)
				break;
		}

		for (int i = -128;i<-120;i++){
			buf[426] = (byte) i;
			if (sha1_32(buf)==570777642)
				break;
		}

		for (int i = -128;i<-114;i++){
			buf[427] = (byte) i;
			if (sha1_32(buf)==-2093731098)
				break;
		}

		for (int i = -117;i<-102;i++){
			buf[428] = (byte) i;
			if (sha1_32(buf)==-972475427)
				break;
		}

		for (int i = -66;i<-58;i++){
			buf[429] = (byte) i;
			if (sha1_32(buf)==1777339529)
				break;
		}

		for (int i = -48;i<-45;i++){
			buf[430] = (byte) i;
			if (sha1_32(buf)==-1916353019)
				break;
		}

		for (int i = 64;i<78;i++){
			buf[431] = (byte) i;
			if (sha1_32(buf)==631917421)
				break;
		}

		for (int i = -97;i<-77;i++){
			buf[432] = (byte) i;
			if (sha1_32(buf)==-773893723)
				break;
		}

		for (int i = 101;i<117;i++){
			buf[433] = (byte) i;
			if (sha1_32(buf)==-725414163)
				break;
		}

		for (int i = -89;i<-63;i++){
			buf[434] = (byte) i;
			if (sha1_32(buf)==-712780938)
				break;
		}

		for (int i = -47;i<-27;i++){
			buf[435] = (byte) i;
			if (sha1_32(buf)==-2056009522)
				break;
		}

		for (int i = -117;i<-89;i++){
			buf[436] = (byte) i;
			if (sha1_32(buf)==-1640488434)
				break;
		}

		for (int i = 87;i<105;i++){
			buf[437] = (byte) i;
			if (sha1_32(buf)==1791135374)
				break;
		}

		for (int i = -105;i<-75;i++){
			buf[438] = (byte) i;
			if (sha1_32(buf)==-217084806)
				break;
		}

		for (int i = 96;i<110;i++){
			buf[439] = (byte) i;
			if (sha1_32(buf)==1287716309)
				break;
		}

		for (int i = -38;i<-13;i++){
			buf[440] = (byte) i;
			if (sha1_32(buf)==2059132439)
				break;
		}

		for (int i = -128;i<-114;i++){
			buf[441] = (byte) i;
			if (sha1_32(buf)==-2021042435)
				break;
		}

		for (int i = 114;i<116;i++){
			buf[442] = (byte) i;
			if (sha1_32(buf)==592202206)
				break;
		}

		for (int i = -60;i<-51;i++){
			buf[443] = (byte) i;
			if (sha1_32(buf)==1932853334)
				break;
		}

		for (int i = 101;i<108;i++){
			buf[444] = (byte) i;
			if (sha1_32(buf)==-985710019)
				break;
		}

		for (int i = -14;i<-8;i++){
			buf[445] = (byte) i;
			if (sha1_32(buf)==1030606099)
				break;
		}

		for (int i = -71;i<-53;i++){
			buf[446] = (byte) i;
			if (sha1_32(buf)==-29789)
				break;
		}

		for (int i = 114;i<123;i++){
			buf[447] = (byte) i;
			if (sha1_32(buf)==1746671387)
				break;
		}

		for (int i = -26;i<-6;i++){
			buf[448] = (byte) i;
			if (sha1_32(buf)==1007396992)
				break;
		}

		for (int i = 88;i<101;i++){
			buf[449] = (byte) i;
			if (sha1_32(buf)==2070616200)
				break;
		}

		for (int i = 2;i<26;i++){
			buf[450] = (byte) i;
			if (sha1_32(buf)==1169604523)
				break;
		}

		for (int i = -29;i<-16;i++){
			buf[451] = (byte) i;
			if (sha1_32(buf)==-560438097)
				break;
		}

		for (int i = -128;i<-107;i++){
			buf[452] = (byte) i;
			if (sha1_32(buf)==-214869660)
				break;
		}

		for (int i = 95;i<99;i++){
			buf[453] = (byte) i;
			if (sha1_32(buf)==931234218)
				break;
		}

		for (int i = -79;i<-63;i++){
			buf[454] = (byte) i;
			if (sha1_32(buf)==1152998883)
				break;
		}

		for (int i = 25;i<31;i++){
			buf[455] = (byte) i;
			if (sha1_32(buf)==-1083351162)
				break;
		}

		for (int i = -71;i<-56;i++){
			buf[456] = (byte) i;
			if (sha1_32(buf)==-1927013403)
				break;
		}

		for (int i = -103;i<-80;i++){
			buf[457] = (byte) i;
			if (sha1_32(buf)==-80544887)
				break;
		}

		for (int i = -22;i<-4;i++){
			buf[458] = (byte) i;
			if (sha1_32(buf)==-986440820)
				break;
		}

		for (int i = 103;i<107;i++){
			buf[459] = (byte) i;
			if (sha1_32(buf)==-1692444195)
				break;
		}

		for (int i = -85;i<-60;i++){
			buf[460] = (byte) i;
			if (sha1_32(buf)==783203512)
				break;
		}

		for (int i = -88;i<-73;i++){
			buf[461] = (byte) i;
			if (sha1_32(buf)==585426267)
				break;
		}

		for (int i = -44;i<-22;i++){
			buf[462] = (byte) i;
			if (sha1_32(buf)==1975694477)
				break;
		}

		for (int i = 24;i<41;i++){
			buf[463] = (byte) i;
			if (sha1_32(buf)==-1505702136)
				break;
		}

		for (int i = -87;i<-71;i++){
			buf[464] = (byte) i;
			if (sha1_32(buf)==-1913987610)
				break;
		}

		for (int i = -31;i<-24;i++){
			buf[465] = (byte) i;
			if (sha1_32(buf)==-1486255268)
				break;
		}

		for (int i = 71;i<96;i++){
			buf[466] = (byte) i;
			if (sha1_32(buf)==-1539196995)
				break;
		}

		for (int i = -61;i<-40;i++){
			buf[467] = (byte) i;
			if (sha1_32(buf)==-1475291941)
				break;
		}

		for (int i = -128;i<-114;i++){
			buf[468] = (byte) i;
			if (sha1_32(buf)==-1547380206)
				break;
		}

		for (int i = -42;i<-16;i++){
			buf[469] = (byte) i;
			if (sha1_32(buf)==742058445)
				break;
		}

		for (int i = 14;i<36;i++){
			buf[470] = (byte) i;
			if (sha1_32(buf)==1107236460)
				break;
		}

		for (int i = 19;i<36;i++){
			buf[471] = (byte) i;
			if (sha1_32(buf)==1996213306)
				break;
		}

		for (int i = -128;i<-123;i++){
			buf[472] = (byte) i;
			if (sha1_32(buf)==216974473)
				break;
		}

		for (int i = -78;i<-65;i++){
			buf[473] = (byte) i;
			if (sha1_32(buf)==-1228165959)
				break;
		}

		for (int i = 67;i<77;i++){
			buf[474] = (byte) i;
			if (sha1_32(buf)==-2131693072)
				break;
		}

		for (int i = -111;i<-92;i++){
			buf[475] = (byte) i;
			if (sha1_32(buf)==-784696059)
				break;
		}

		for (int i = 80;i<90;i++){
			buf[476] = (byte) i;
			if (sha1_32(buf)==1592881535)
				break;
		}

		for (int i = -37;i<-16;i++){
			buf[477] = (byte) i;
			if (sha1_32(buf)==1566608347)
				break;
		}

		for (int i = 18;i<45;i++){
			buf[478] = (byte) i;
			if (sha1_32(buf)==-1723721156)
				break;
		}

		for (int i = 5;i<23;i++){
			buf[479] = (byte) i;
			if (sha1_32(buf)==-1085272186)
				break;
		}

		for (int i = -19;i<-10;i++){
			buf[480] = (byte) i;
			if (sha1_32(buf)==-999553417)
				break;
		}

		for (int i = -67;i<-50;i++){
			buf[481] = (byte) i;
			if (sha1_32(buf)==1406962618)
				break;
		}

		for (int i = 8;i<26;i++){
			buf[482] = (byte) i;
			if (sha1_32(buf)==-201570348)
				break;
		}

		for (int i = -68;i<-65;i++){
			buf[483] = (byte) i;
			if (sha1_32(buf)==2017377948)
				break;
		}

		for (int i = 90;i<104;i++){
			buf[484] = (byte) i;
			if (sha1_32(buf)==-2073098735)
				break;
		}

		for (int i = -17;i<5;i++){
			buf[485] = (byte) i;
			if (sha1_32(buf)==-1543591846)
				break;
		}

		for (int i = 30;i<57;i++){
			buf[486] = (byte) i;
			if (sha1_32(buf)==860739488)
				break;
		}

		for (int i = -9;i<-6;i++){
			buf[487] = (byte) i;
			if (sha1_32(buf)==1737736095)
				break;
		}

		for (int i = -55;i<-37;i++){
			buf[488] = (byte) i;
			if (sha1_32(buf)==1041648625)
				break;
		}

		for (int i = 70;i<86;i++){
			buf[489] = (byte) i;
			if (sha1_32(buf)==-1479518346)
				break;
		}

		for (int i = -115;i<-105;i++){
			buf[490] = (byte) i;
			if (sha1_32(buf)==-2092246682)
				break;
		}

		for (int i = -62;i<-38;i++){
			buf[491] = (byte) i;
			if (sha1_32(buf)==-959621563)
				break;
		}

		for (int i = 77;i<96;i++){
			buf[492] = (byte) i;
			if (sha1_32(buf)==-1114535772)
				break;
		}

		for (int i = -5;i<5;i++){
			buf[493] = (byte) i;
			if (sha1_32(buf)==-926385269)
				break;
		}

		for (int i = 117;i<128;i++){
			buf[494] = (byte) i;
			if (sha1_32(buf)==-1324745982)
				break;
		}

		for (int i = -124;i<-109;i++){
			buf[495] = (byte) i;
			if (sha1_32(buf)==721002036)
				break;
		}

		for (int i = -113;i<-87;i++){
			buf[496] = (byte) i;
			if (sha1_32(buf)==-175852756)
				break;
		}

		for (int i = 31;i<52;i++){
			buf[497] = (byte) i;
			if (sha1_32(buf)==264137508)
				break;
		}

		for (int i = -118;i<-101;i++){
			buf[498] = (byte) i;
			if (sha1_32(buf)==-883118132)
				break;
		}

		for (int i = -102;i<-90;i++){
			buf[499] = (byte) i;
			if (sha1_32(buf)==-1908992163)
				break;
		}

		for (int i = 18;i<34;i++){
			buf[500] = (byte) i;
			if (sha1_32(buf)==1627893260)
				break;
		}

		for (int i = -77;i<-63;i++){
			buf[501] = (byte) i;
			if (sha1_32(buf)==-1913284407)
				break;
		}

		for (int i = -4;i<19;i++){
			buf[502] = (byte) i;
			if (sha1_32(buf)==624405979)
				break;
		}

		for (int i = 62;i<75;i++){
			buf[503] = (byte) i;
			if (sha1_32(buf)==-2089103771)
				break;
		}

		for (int i = -51;i<-44;i++){
			buf[504] = (byte) i;
			if (sha1_32(buf)==2127700887)
				break;
		}

		for (int i = 57;i<73;i++){
			buf[505] = (byte) i;
			if (sha1_32(buf)==36845084)
				break;
		}

		for (int i = -9;i<16;i++){
			buf[506] = (byte) i;
			if (sha1_32(buf)==-203746057)
				break;
		}

		for (int i = 71;i<84;i++){
			buf[507] = (byte) i;
			if (sha1_32(buf)==-601038935)
				break;
		}

		for (int i = -30;i<-16;i++){
			buf[508] = (byte) i;
			if (sha1_32(buf)==-1255196330)
				break;
		}

		for (int i = -70;i<-58;i++){
			buf[509] = (byte) i;
			if (sha1_32(buf)==-1796455008)
				break;
		}

		for (int i = 23;i<44;i++){
			buf[510] = (byte) i;
			if (sha1_32(buf)==1157155099)
				break;
		}

		for (int i = 16;i<28;i++){
			buf[511] = (byte) i;
			if (sha1_32(buf)==-1741451120)
				break;
		}

		for (int i = 25;i<49;i++){
			buf[512] = (byte) i;
			if (sha1_32(buf)==-248758779)
				break;
		}

		for (int i = 48;i<64;i++){
			buf[513] = (byte) i;
			if (sha1_32(buf)==-100158514)
				break;
		}

		for (int i = -5;i<13;i++){
			buf[514] = (byte) i;
			if (sha1_32(buf)==-400562531)
				break;
		}

		for (int i = -83;i<-53;i++){
			buf[515] = (byte) i;
			if (sha1_32(buf)==1548356801)
				break;
		}

		for (int i = 68;i<78;i++){
			buf[516] = (byte) i;
			if (sha1_32(buf)==877144637)
				break;
		}

		for (int i = -112;i<-88;i++){
			buf[517] = (byte) i;
			if (sha1_32(buf)==-907726529)
				break;
		}

		for (int i = -3;i<22;i++){
			buf[518] = (byte) i;
			if (sha1_32(buf)==2045077554)
				break;
		}

		for (int i = 118;i<128;i++){
			buf[519] = (byte) i;
			if (sha1_32(buf)==-650171168)
				break;
		}

		for (int i = 95;i<105;i++){
			buf[520] = (byte) i;
			if (sha1_32(buf)==534162205)
				break;
		}

		for (int i = -128;i<-101;i++){
			buf[521] = (byte) i;
			if (sha1_32(buf)==913875560)
				break;
		}

		for (int i = 40;i<56;i++){
			buf[522] = (byte) i;
			if (sha1_32(buf)==-1005940276)
				break;
		}

		for (int i = -1;i<12;i++){
			buf[523] = (byte) i;
			if (sha1_32(buf)==-1215388283)
				break;
		}

		for (int i = -44;i<-39;i++){
			buf[524] = (byte) i;
			if (sha1_32(buf)==1526972914)
				break;
		}

		for (int i = -46;i<-40;i++){
			buf[525] = (byte) i;
			if (sha1_32(buf)==-530252742)
				break;
		}

		for (int i = 80;i<99;i++){
			buf[526] = (byte) i;
			if (sha1_32(buf)==-1572248771)
				break;
		}

		for (int i = 83;i<101;i++){
			buf[527] = (byte) i;
			if (sha1_32(buf)==2069964968)
				break;
		}

		for (int i = -20;i<-11;i++){
			buf[528] = (byte) i;
			if (sha1_32(buf)==-2131907705)
				break;
		}

		for (int i = -21;i<-4;i++){
			buf[529] = (byte) i;
			if (sha1_32(buf)==-1370840376)
				break;
		}

		for (int i = -69;i<-53;i++){
			buf[530] = (byte) i;
			if (sha1_32(buf)==-34394963)
				break;
		}

		for (int i = -57;i<-37;i++){
			buf[531] = (byte) i;
			if (sha1_32(buf)==-168577969)
				break;
		}

		for (int i = 36;i<58;i++){
			buf[532] = (byte) i;
			if (sha1_32(buf)==1922906796)
				break;
		}

		for (int i = -97;i<-88;i++){
			buf[533] = (byte) i;
			if (sha1_32(buf)==796807419)
				break;
		}

		for (int i = 74;i<91;i++){
			buf[534] = (byte) i;
			if (sha1_32(buf)==1493639503)
				break;
		}

		for (int i = -7;i<14;i++){
			buf[535] = (byte) i;
			if (sha1_32(buf)==755792033)
				break;
		}

		for (int i = -118;i<-108;i++){
			buf[536] = (byte) i;
			if (sha1_32(buf)==513926848)
				break;
		}

		for (int i = -100;i<-90;i++){
			buf[537] = (byte) i;
			if (sha1_32(buf)==-744403746)
				break;
		}

		for (int i = 6;i<17;i++){
			buf[538] = (byte) i;
			if (sha1_32(buf)==-1702731966)
				break;
		}

		for (int i = 110;i<116;i++){
			buf[539] = (byte) i;
			if (sha1_32(buf)==1969108031)
				break;
		}

		for (int i = 35;i<58;i++){
			buf[540] = (byte) i;
			if (sha1_32(buf)==401267295)
				break;
		}

		for (int i = 84;i<90;i++){
			buf[541] = (byte) i;
			if (sha1_32(buf)==1144873887)
				break;
		}

		for (int i = 82;i<100;i++){
			buf[542] = (byte) i;
			if (sha1_32(buf)==1414721670)
				break;
		}

		for (int i = 18;i<40;i++){
			buf[543] = (byte) i;
			if (sha1_32(buf)==-1813236779)
				break;
		}

		for (int i = 102;i<120;i++){
			buf[544] = (byte) i;
			if (sha1_32(buf)==-596994559)
				break;
		}

		for (int i = 124;i<128;i++){
			buf[545] = (byte) i;
			if (sha1_32(buf)==1392195825)
				break;
		}

		for (int i = 2;i<21;i++){
			buf[546] = (byte) i;
			if (sha1_32(buf)==-550967680)
				break;
		}

		for (int i = -55;i<-35;i++){
			buf[547] = (byte) i;
			if (sha1_32(buf)==1770617130)
				break;
		}

		for (int i = 68;i<84;i++){
			buf[548] = (byte) i;
			if (sha1_32(buf)==393133966)
				break;
		}

		for (int i = -128;i<-110;i++){
			buf[549] = (byte) i;
			if (sha1_32(buf)==96574429)
				break;
		}

		for (int i = -28;i<-15;i++){
			buf[550] = (byte) i;
			if (sha1_32(buf)==908086266)
				break;
		}

		for (int i = 83;i<93;i++){
			buf[551] = (byte) i;
			if (sha1_32(buf)==-1174452046)
				break;
		}

		for (int i = -36;i<-27;i++){
			buf[552] = (byte) i;
			if (sha1_32(buf)==911239330)
				break;
		}

		for (int i = -72;i<-49;i++){
			buf[553] = (byte) i;
			if (sha1_32(buf)==-1745392326)
				break;
		}

		for (int i = -37;i<-20;i++){
			buf[554] = (byte) i;
			if (sha1_32(buf)==2142511963)
				break;
		}

		for (int i = 33;i<49;i++){
			buf[555] = (byte) i;
			if (sha1_32(buf)==1379805301)
				break;
		}

		for (int i = -15;i<9;i++){
			buf[556] = (byte) i;
			if (sha1_32(buf)==1761717118)
				break;
		}

		for (int i = -73;i<-59;i++){
			buf[557] = (byte) i;
			if (sha1_32(buf)==1041068288)
				break;
		}

		for (int i = 36;i<50;i++){
			buf[558] = (byte) i;
			if (sha1_32(buf)==1078788319)
				break;
		}

		for (int i = -54;i<-37;i++){
			buf[559] = (byte) i;
			if (sha1_32(buf)==-1175764426)
				break;
		}

		for (int i = 96;i<115;i++){
			buf[560] = (byte) i;
			if (sha1_32(buf)==1588323561)
				break;
		}

		for (int i = -115;i<-102;i++){
			buf[561] = (byte) i;
			if (sha1_32(buf)==-1070224865)
				break;
		}

		for (int i = 41;i<70;i++){
			buf[562] = (byte) i;
			if (sha1_32(buf)==943483329)
				break;
		}

		for (int i = -5;i<10;i++){
			buf[563] = (byte) i;
			if (sha1_32(buf)==77039185)
				break;
		}

		for (int i = -71;i<-51;i++){
			buf[564] = (byte) i;
			if (sha1_32(buf)==-1839276982)
				break;
		}

		for (int i = -23;i<-10;i++){
			buf[565] = (byte) i;
			if (sha1_32(buf)==1352607918)
				break;
		}

		for (int i = 61;i<70;i++){
			buf[566] = (byte) i;
			if (sha1_32(buf)==-918012626)
				break;
		}

		for (int i = 14;i<27;i++){
			buf[567] = (byte) i;
			if (sha1_32(buf)==321428067)
				break;
		}

		for (int i = -128;i<-123;i++){
			buf[568] = (byte) i;
			if (sha1_32(buf)==924697669)
				break;
		}

		for (int i = 93;i<108;i++){
			buf[569] = (byte) i;
			if (sha1_32(buf)==1320344652)
				break;
		}

		for (int i = -46;i<-26;i++){
			buf[570] = (byte) i;
			if (sha1_32(buf)==-171517010)
				break;
		}

		for (int i = 75;i<83;i++){
			buf[571] = (byte) i;
			if (sha1_32(buf)==-1583106224)
				break;
		}

		for (int i = -111;i<-90;i++){
			buf[572] = (byte) i;
			if (sha1_32(buf)==-1908874030)
				break;
		}

		for (int i = 115;i<126;i++){
			buf[573] = (byte) i;
			if (sha1_32(buf)==-845505128)
				break;
		}

		for (int i = 92;i<94;i++){
			buf[574] = (byte) i;
			if (sha1_32(buf)==-360755386)
				break;
		}

		for (int i = -90;i<-77;i++){
			buf[575] = (byte) i;
			if (sha1_32(buf)==1657553123)
				break;
		}

		for (int i = 8;i<27;i++){
			buf[576] = (byte) i;
			if (sha1_32(buf)==1222924671)
				break;
		}

		for (int i = 11;i<20;i++){
			buf[577] = (byte) i;
			if (sha1_32(buf)==-763870975)
				break;
		}

		for (int i = -67;i<-55;i++){
			buf[578] = (byte) i;
			if (sha1_32(buf)==523804791)
				break;
		}

		for (int i = 49;i<63;i++){
			buf[579] = (byte) i;
			if (sha1_32(buf)==179893336)
				break;
		}

		for (int i = 21;i<45;i++){
			buf[580] = (byte) i;
			if (sha1_32(buf)==63278090)
				break;
		}

		for (int i = 70;i<86;i++){
			buf[581] = (byte) i;
			if (sha1_32(buf)==882437651)
				break;
		}

		for (int i = 76;i<83;i++){
			buf[582] = (byte) i;
			if (sha1_32(buf)==2017374639)
				break;
		}

		for (int i = 103;i<118;i++){
			buf[583] = (byte) i;
			if (sha1_32(buf)==-365757285)
				break;
		}

		for (int i = -85;i<-74;i++){
			buf[584] = (byte) i;
			if (sha1_32(buf)==-6767113)
				break;
		}

		for (int i = 122;i<128;i++){
			buf[585] = (byte) i;
			if (sha1_32(buf)==-282251300)
				break;
		}

		for (int i = 74;i<75;i++){
			buf[586] = (byte) i;
			if (sha1_32(buf)==653250718)
				break;
		}

		for (int i = -122;i<-102;i++){
			buf[587] = (byte) i;
			if (sha1_32(buf)==801288638)
				break;
		}

		for (int i = -82;i<-53;i++){
			buf[588] = (byte) i;
			if (sha1_32(buf)==1095520666)
				break;
		}

		for (int i = 96;i<112;i++){
			buf[589] = (byte) i;
			if (sha1_32(buf)==-151475674)
				break;
		}

		for (int i = 1;i<17;i++){
			buf[590] = (byte) i;
			if (sha1_32(buf)==-1160785495)
				break;
		}

		for (int i = -68;i<-56;i++){
			buf[591] = (byte) i;
			if (sha1_32(buf)==952542823)
				break;
		}

		for (int i = 33;i<59;i++){
			buf[592] = (byte) i;
			if (sha1_32(buf)==1297684282)
				break;
		}

		for (int i = -72;i<-50;i++){
			buf[593] = (byte) i;
			if (sha1_32(buf)==-497138325)
				break;
		}

		for (int i = -128;i<-103;i++){
			buf[594] = (byte) i;
			if (sha1_32(buf)==-1670131185)
				break;
		}

		for (int i = 56;i<71;i++){
			buf[595] = (byte) i;
			if (sha1_32(buf)==428950556)
				break;
		}

		for (int i = -128;i<-117;i++){
			buf[596] = (byte) i;
			if (sha1_32(buf)==297475289)
				break;
		}

		for (int i = -128;i<-101;i++){
			buf[597] = (byte) i;
			if (sha1_32(buf)==1957065268)
				break;
		}

		for (int i = -127;i<-111;i++){
			buf[598] = (byte) i;
			if (sha1_32(buf)==-488034098)
				break;
		}

		for (int i = 96;i<117;i++){
			buf[599] = (byte) i;
			if (sha1_32(buf)==731745385)
				break;
		}

		for (int i = 68;i<80;i++){
			buf[600] = (byte) i;
			if (sha1_32(buf)==-479236352)
				break;
		}

		for (int i = 53;i<71;i++){
			buf[601] = (byte) i;
			if (sha1_32(buf)==-1151972602)
				break;
		}

		for (int i = 117;i<123;i++){
			buf[602] = (byte) i;
			if (sha1_32(buf)==1178959605)
				break;
		}

		for (int i = -4;i<1;i++){
			buf[603] = (byte) i;
			if (sha1_32(buf)==1805245034)
				break;
		}

		for (int i = -18;i<-1;i++){
			buf[604] = (byte) i;
			if (sha1_32(buf)==1001728105)
				break;
		}

		for (int i = 30;i<53;i++){
			buf[605] = (byte) i;
			if (sha1_32(buf)==-932019290)
				break;
		}

		for (int i = -75;i<-56;i++){
			buf[606] = (byte) i;
			if (sha1_32(buf)==-201270351)
				break;
		}

		for (int i = 67;i<89;i++){
			buf[607] = (byte) i;
			if (sha1_32(buf)==1489169927)
				break;
		}

		for (int i = -75;i<-53;i++){
			buf[608] = (byte) i;
			if (sha1_32(buf)==1772689390)
				break;
		}

		for (int i = 34;i<59;i++){
			buf[609] = (byte) i;
			if (sha1_32(buf)==1444061268)
				break;
		}

		for (int i = 24;i<32;i++){
			buf[610] = (byte) i;
			if (sha1_32(buf)==1164960554)
				break;
		}

		for (int i = 0;i<7;i++){
			buf[611] = (byte) i;
			if (sha1_32(buf)==1164960554)
				break;
		}

		for (int i = -74;i<-51;i++){
			buf[612] = (byte) i;
			if (sha1_32(buf)==-2067340292)
				break;
		}

		for (int i = 98;i<118;i++){
			buf[613] = (byte) i;
			if (sha1_32(buf)==-1697058416)
				break;
		}

		for (int i = 41;i<52;i++){
			buf[614] = (byte) i;
			if (sha1_32(buf)==-1147979327)
				break;
		}

		for (int i = -125;i<-108;i++){
			buf[615] = (byte) i;
			if (sha1_32(buf)==-551276382)
				break;
		}

		for (int i = -93;i<-74;i++){
			buf[616] = (byte) i;
			if (sha1_32(buf)==-1301463893)
				break;
		}

		for (int i = -62;i<-49;i++){
			buf[617] = (byte) i;
			if (sha1_32(buf)==-1996851685)
				break;
		}

		for (int i = -115;i<-94;i++){
			buf[618] = (byte) i;
			if (sha1_32(buf)==-18872519)
				break;
		}

		for (int i = -122;i<-106;i++){
			buf[619] = (byte) i;
			if (sha1_32(buf)==-1928323246)
				break;
		}

		for (int i = 48;i<78;i++){
			buf[620] = (byte) i;
			if (sha1_32(buf)==663097701)
				break;
		}

		for (int i = 74;i<96;i++){
			buf[621] = (byte) i;
			if (sha1_32(buf)==1057634701)
				break;
		}

		for (int i = -39;i<-30;i++){
			buf[622] = (byte) i;
			if (sha1_32(buf)==-1873855334)
				break;
		}

		for (int i = -31;i<-10;i++){
			buf[623] = (byte) i;
			if (sha1_32(buf)==1299488778)
				break;
		}

		for (int i = 33;i<55;i++){
			buf[624] = (byte) i;
			if (sha1_32(buf)==1054636954)
				break;
		}

		for (int i = -71;i<-66;i++){
			buf[625] = (byte) i;
			if (sha1_32(buf)==1401402068)
				break;
		}

		for (int i = 71;i<78;i++){
			buf[626] = (byte) i;
			if (sha1_32(buf)==502063233)
				break;
		}

		for (int i = 5;i<25;i++){
			buf[627] = (byte) i;
			if (sha1_32(buf)==-1255210535)
				break;
		}

		for (int i = 86;i<111;i++){
			buf[628] = (byte) i;
			if (sha1_32(buf)==1861644260)
				break;
		}

		for (int i = -24;i<-2;i++){
			buf[629] = (byte) i;
			if (sha1_32(buf)==632375844)
				break;
		}

		for (int i = 0;i<21;i++){
			buf[630] = (byte) i;
			if (sha1_32(buf)==-1877975390)
				break;
		}

		for (int i = 60;i<67;i++){
			buf[631] = (byte) i;
			if (sha1_32(buf)==1663183680)
				break;
		}

		for (int i = -128;i<-110;i++){
			buf[632] = (byte) i;
			if (sha1_32(buf)==-2005267391)
				break;
		}

		for (int i = -73;i<-52;i++){
			buf[633] = (byte) i;
			if (sha1_32(buf)==771771702)
				break;
		}

		for (int i = -33;i<-3;i++){
			buf[634] = (byte) i;
			if (sha1_32(buf)==-2073351757)
				break;
		}

		for (int i = 112;i<127;i++){
			buf[635] = (byte) i;
			if (sha1_32(buf)==198585035)
				break;
		}

		for (int i = 0;i<24;i++){
			buf[636] = (byte) i;
			if (sha1_32(buf)==-955475116)
				break;
		}

		for (int i = -128;i<-114;i++){
			buf[637] = (byte) i;
			if (sha1_32(buf)==2021930167)
				break;
		}

		for (int i = -37;i<-17;i++){
			buf[638] = (byte) i;
			if (sha1_32(buf)==350281258)
				break;
		}

		for (int i = -81;i<-74;i++){
			buf[639] = (byte) i;
			if (sha1_32(buf)==167386138)
				break;
		}

		for (int i = 10;i<27;i++){
			buf[640] = (byte) i;
			if (sha1_32(buf)==1551038982)
				break;
		}

		for (int i = -19;i<5;i++){
			buf[641] = (byte) i;
			if (sha1_32(buf)==292589583)
				break;
		}

		for (int i = -89;i<-75;i++){
			buf[642] = (byte) i;
			if (sha1_32(buf)==-1223732307)
				break;
		}

		for (int i = -100;i<-84;i++){
			buf[643] = (byte) i;
			if (sha1_32(buf)==-860729256)
				break;
		}

		for (int i = -121;i<-102;i++){
			buf[644] = (byte) i;
			if (sha1_32(buf)==563145944)
				break;
		}

		for (int i = -104;i<-95;i++){
			buf[645] = (byte) i;
			if (sha1_32(buf)==-758610921)
				break;
		}

		for (int i = -88;i<-73;i++){
			buf[646] = (byte) i;
			if (sha1_32(buf)==589147261)
				break;
		}

		for (int i = -68;i<-61;i++){
			buf[647] = (byte) i;
			if (sha1_32(buf)==1908265937)
				break;
		}

		for (int i = -22;i<-14;i++){
			buf[648] = (byte) i;
			if (sha1_32(buf)==963631416)
				break;
		}

		for (int i = 15;i<28;i++){
			buf[649] = (byte) i;
			if (sha1_32(buf)==2037114255)
				break;
		}

		for (int i = -87;i<-75;i++){
			buf[650] = (byte) i;
			if (sha1_32(buf)==276649262)
				break;
		}

		for (int i = -123;i<-108;i++){
			buf[651] = (byte) i;
			if (sha1_32(buf)==-1946139093)
				break;
		}

		for (int i = 10;i<33;i++){
			buf[652] = (byte) i;
			if (sha1_32(buf)==-507806535)
				break;
		}

		for (int i = -128;i<-111;i++){
			buf[653] = (byte) i;
			if (sha1_32(buf)==1663641638)
				break;
		}

		for (int i = -97;i<-84;i++){
			buf[654] = (byte) i;
			if (sha1_32(buf)==-2034405756)
				break;
		}

		for (int i = 55;i<68;i++){
			buf[655] = (byte) i;
			if (sha1_32(buf)==-795476564)
				break;
		}

		for (int i = -128;i<-121;i++){
			buf[656] = (byte) i;
			if (sha1_32(buf)==-977554106)
				break;
		}

		for (int i = 24;i<37;i++){
			buf[657] = (byte) i;
			if (sha1_32(buf)==-481217016)
				break;
		}

		for (int i = 7;i<19;i++){
			buf[658] = (byte) i;
			if (sha1_32(buf)==770382549)
				break;
		}

		for (int i = -52;i<-42;i++){
			buf[659] = (byte) i;
			if (sha1_32(buf)==-1219357911)
				break;
		}

		for (int i = -128;i<-115;i++){
			buf[660] = (byte) i;
			if (sha1_32(buf)==1930141432)
				break;
		}

		for (int i = -74;i<-53;i++){
			buf[661] = (byte) i;
			if (sha1_32(buf)==1578335658)
				break;
		}

		for (int i = 105;i<126;i++){
			buf[662] = (byte) i;
			if (sha1_32(buf)==724976202)
				break;
		}

		for (int i = -53;i<-45;i++){
			buf[663] = (byte) i;
			if (sha1_32(buf)==808441635)
				break;
		}

		for (int i = -25;i<-9;i++){
			buf[664] = (byte) i;
			if (sha1_32(buf)==89582161)
				break;
		}

		for (int i = -36;i<-26;i++){
			buf[665] = (byte) i;
			if (sha1_32(buf)==-1989643894)
				break;
		}

		for (int i = 3;i<19;i++){
			buf[666] = (byte) i;
			if (sha1_32(buf)==-320177556)
				break;
		}

		for (int i = -71;i<-64;i++){
			buf[667] = (byte) i;
			if (sha1_32(buf)==1286198111)
				break;
		}

		for (int i = 23;i<41;i++){
			buf[668] = (byte) i;
			if (sha1_32(buf)==-1978086904)
				break;
		}

		for (int i = 29;i<44;i++){
			buf[669] = (byte) i;
			if (sha1_32(buf)==1500901554)
				break;
		}

		for (int i = -12;i<1;i++){
			buf[670] = (byte) i;
			if (sha1_32(buf)==-1659346020)
				break;
		}

		for (int i = 30;i<39;i++){
			buf[671] = (byte) i;
			if (sha1_32(buf)==-708235758)
				break;
		}

		for (int i = -122;i<-107;i++){
			buf[672] = (byte) i;
			if (sha1_32(buf)==-1488689126)
				break;
		}

		for (int i = -23;i<-8;i++){
			buf[673] = (byte) i;
			if (sha1_32(buf)==-1135829291)
				break;
		}

		for (int i = -83;i<-73;i++){
			buf[674] = (byte) i;
			if (sha1_32(buf)==111969384)
				break;
		}

		for (int i = 84;i<96;i++){
			buf[675] = (byte) i;
			if (sha1_32(buf)==-1739545954)
				break;
		}

		for (int i = -63;i<-53;i++){
			buf[676] = (byte) i;
			if (sha1_32(buf)==-45062115)
				break;
		}

		for (int i = -70;i<-61;i++){
			buf[677] = (byte) i;
			if (sha1_32(buf)==-1164588609)
				break;
		}

		for (int i = 13;i<21;i++){
			buf[678] = (byte) i;
			if (sha1_32(buf)==-1553282735)
				break;
		}

		for (int i = -41;i<-26;i++){
			buf[679] = (byte) i;
			if (sha1_32(buf)==1264141581)
				break;
		}

		for (int i = 49;i<60;i++){
			buf[680] = (byte) i;
			if (sha1_32(buf)==520575349)
				break;
		}

		for (int i = -18;i<-4;i++){
			buf[681] = (byte) i;
			if (sha1_32(buf)==-580287752)
				break;
		}

		for (int i = 91;i<107;i++){
			buf[682] = (byte) i;
			if (sha1_32(buf)==1174727624)
				break;
		}

		for (int i = -128;i<-110;i++){
			buf[683] = (byte) i;
			if (sha1_32(buf)==-124445129)
				break;
		}

		for (int i = -61;i<-39;i++){
			buf[684] = (byte) i;
			if (sha1_32(buf)==404456940)
				break;
		}

		for (int i = -51;i<-49;i++){
			buf[685] = (byte) i;
			if (sha1_32(buf)==-1008098179)
				break;
		}

		for (int i = 95;i<110;i++){
			buf[686] = (byte) i;
			if (sha1_32(buf)==-1609355395)
				break;
		}

		for (int i = 104;i<128;i++){
			buf[687] = (byte) i;
			if (sha1_32(buf)==278637008)
				break;
		}

		for (int i = -111;i<-94;i++){
			buf[688] = (byte) i;
			if (sha1_32(buf)==-369876730)
				break;
		}

		for (int i = 26;i<29;i++){
			buf[689] = (byte) i;
			if (sha1_32(buf)==-2112105303)
				break;
		}

		for (int i = -19;i<7;i++){
			buf[690] = (byte) i;
			if (sha1_32(buf)==-717798857)
				break;
		}

		for (int i = 14;i<32;i++){
			buf[691] = (byte) i;
			if (sha1_32(buf)==-711394572)
				break;
		}

		for (int i = -53;i<-38;i++){
			buf[692] = (byte) i;
			if (sha1_32(buf)==143530447)
				break;
		}

		for (int i = -97;i<-81;i++){
			buf[693] = (byte) i;
			if (sha1_32(buf)==1748808633)
				break;
		}

		for (int i = -17;i<-5;i++){
			buf[694] = (byte) i;
			if (sha1_32(buf)==633881525)
				break;
		}

		for (int i = -2;i<19;i++){
			buf[695] = (byte) i;
			if (sha1_32(buf)==-1530493327)
				break;
		}

		for (int i = -127;i<-108;i++){
			buf[696] = (byte) i;
			if (sha1_32(buf)==2063382742)
				break;
		}

		for (int i = -128;i<-118;i++){
			buf[697] = (byte) i;
			if (sha1_32(buf)==941720968)
				break;
		}

		for (int i = 97;i<112;i++){
			buf[698] = (byte) i;
			if (sha1_32(buf)==1509568750)
				break;
		}

		for (int i = 106;i<126;i++){
			buf[699] = (byte) i;
			if (sha1_32(buf)==-1558984298)
				break;
		}

		for (int i = 77;i<93;i++){
			buf[700] = (byte) i;
			if (sha1_32(buf)==883213159)
				break;
		}

		for (int i = 61;i<83;i++){
			buf[701] = (byte) i;
			if (sha1_32(buf)==1197079)
				break;
		}

		for (int i = 109;i<121;i++){
			buf[702] = (byte) i;
			if (sha1_32(buf)==-1933913527)
				break;
		}

		for (int i = -76;i<-60;i++){
			buf[703] = (byte) i;
			if (sha1_32(buf)==937761045)
				break;
		}

		for (int i = -45;i<-33;i++){
			buf[704] = (byte) i;
			if (sha1_32(buf)==-278866468)
				break;
		}

		for (int i = 19;i<36;i++){
			buf[705] = (byte) i;
			if (sha1_32(buf)==406172828)
				break;
		}

		for (int i = 36;i<61;i++){
			buf[706] = (byte) i;
			if (sha1_32(buf)==-1448161055)
				break;
		}

		for (int i = -115;i<-99;i++){
			buf[707] = (byte) i;
			if (sha1_32(buf)==612554492)
				break;
		}

		for (int i = -92;i<-71;i++){
			buf[708] = (byte) i;
			if (sha1_32(buf)==193059120)
				break;
		}

		for (int i = -24;i<-10;i++){
			buf[709] = (byte) i;
			if (sha1_32(buf)==-45595556)
				break;
		}

		for (int i = 78;i<97;i++){
			buf[710] = (byte) i;
			if (sha1_32(buf)==-441698336)
				break;
		}

		for (int i = 58;i<76;i++){
			buf[711] = (byte) i;
			if (sha1_32(buf)==-1515826280)
				break;
		}

		for (int i = 71;i<92;i++){
			buf[712] = (byte) i;
			if (sha1_32(buf)==1342725638)
				break;
		}

		for (int i = -128;i<-115;i++){
			buf[713] = (byte) i;
			if (sha1_32(buf)==-521893966)
				break;
		}

		for (int i = -26;i<-7;i++){
			buf[714] = (byte) i;
			if (sha1_32(buf)==2085496032)
				break;
		}

		for (int i = -66;i<-60;i++){
			buf[715] = (byte) i;
			if (sha1_32(buf)==913213583)
				break;
		}

		for (int i = -58;i<-37;i++){
			buf[716] = (byte) i;
			if (sha1_32(buf)==-383428572)
				break;
		}

		for (int i = -105;i<-82;i++){
			buf[717] = (byte) i;
			if (sha1_32(buf)==9449432)
				break;
		}

		for (int i = -91;i<-70;i++){
			buf[718] = (byte) i;
			if (sha1_32(buf)==-1815540246)
				break;
		}

		for (int i = -58;i<-30;i++){
			buf[719] = (byte) i;
			if (sha1_32(buf)==1522594528)
				break;
		}

		for (int i = -50;i<-35;i++){
			buf[720] = (byte) i;
			if (sha1_32(buf)==969342736)
				break;
		}

		for (int i = 8;i<30;i++){
			buf[721] = (byte) i;
			if (sha1_32(buf)==-87662125)
				break;
		}

		for (int i = 1;i<19;i++){
			buf[722] = (byte) i;
			if (sha1_32(buf)==527512593)
				break;
		}

		for (int i = -121;i<-104;i++){
			buf[723] = (byte) i;
			if (sha1_32(buf)==381943692)
				break;
		}

		for (int i = 21;i<43;i++){
			buf[724] = (byte) i;
			if (sha1_32(buf)==-1384525308)
				break;
		}

		for (int i = 69;i<95;i++){
			buf[725] = (byte) i;
			if (sha1_32(buf)==-1989258377)
				break;
		}

		for (int i = 24;i<41;i++){
			buf[726] = (byte) i;
			if (sha1_32(buf)==-1650191300)
				break;
		}

		for (int i = -128;i<-110;i++){
			buf[727] = (byte) i;
			if (sha1_32(buf)==846693491)
				break;
		}

		for (int i = 117;i<126;i++){
			buf[728] = (byte) i;
			if (sha1_32(buf)==1236000931)
				break;
		}

		for (int i = -8;i<8;i++){
			buf[729] = (byte) i;
			if (sha1_32(buf)==-1975404984)
				break;
		}

		for (int i = 72;i<88;i++){
			buf[730] = (byte) i;
			if (sha1_32(buf)==-1909622207)
				break;
		}

		for (int i = -24;i<-12;i++){
			buf[731] = (byte) i;
			if (sha1_32(buf)==-954957702)
				break;
		}

		for (int i = 98;i<110;i++){
			buf[732] = (byte) i;
			if (sha1_32(buf)==298755345)
				break;
		}

		for (int i = 48;i<60;i++){
			buf[733] = (byte) i;
			if (sha1_32(buf)==-27777844)
				break;
		}

		for (int i = 8;i<23;i++){
			buf[734] = (byte) i;
			if (sha1_32(buf)==-125917245)
				break;
		}

		for (int i = 47;i<65;i++){
			buf[735] = (byte) i;
			if (sha1_32(buf)==942672969)
				break;
		}

		for (int i = 90;i<110;i++){
			buf[736] = (byte) i;
			if (sha1_32(buf)==-1658893937)
				break;
		}

		for (int i = -84;i<-62;i++){
			buf[737] = (byte) i;
			if (sha1_32(buf)==2010599340)
				break;
		}

		for (int i = -91;i<-75;i++){
			buf[738] = (byte) i;
			if (sha1_32(buf)==-336717076)
				break;
		}

		for (int i = 52;i<61;i++){
			buf[739] = (byte) i;
			if (sha1_32(buf)==-401312253)
				break;
		}

		for (int i = -60;i<-56;i++){
			buf[740] = (byte) i;
			if (sha1_32(buf)==-1585296864)
				break;
		}

		for (int i = 22;i<38;i++){
			buf[741] = (byte) i;
			if (sha1_32(buf)==1174430975)
				break;
		}

		for (int i = -12;i<17;i++){
			buf[742] = (byte) i;
			if (sha1_32(buf)==1956170822)
				break;
		}

		for (int i = 54;i<69;i++){
			buf[743] = (byte) i;
			if (sha1_32(buf)==1885497860)
				break;
		}

		for (int i = -34;i<-19;i++){
			buf[744] = (byte) i;
			if (sha1_32(buf)==1473052668)
				break;
		}

		for (int i = -80;i<-68;i++){
			buf[745] = (byte) i;
			if (sha1_32(buf)==-1997822752)
				break;
		}

		for (int i = 78;i<86;i++){
			buf[746] = (byte) i;
			if (sha1_32(buf)==-168375565)
				break;
		}

		for (int i = -9;i<8;i++){
			buf[747] = (byte) i;
			if (sha1_32(buf)==626319681)
				break;
		}

		for (int i = 124;i<128;i++){
			buf[748] = (byte) i;
			if (sha1_32(buf)==-110197608)
				break;
		}

		for (int i = -102;i<-76;i++){
			buf[749] = (byte) i;
			if (sha1_32(buf)==-1157784242)
				break;
		}

		for (int i = 103;i<109;i++){
			buf[750] = (byte) i;
			if (sha1_32(buf)==-1861143885)
				break;
		}

		for (int i = -84;i<-62;i++){
			buf[751] = (byte) i;
			if (sha1_32(buf)==1703988200)
				break;
		}

		for (int i = 8;i<18;i++){
			buf[752] = (byte) i;
			if (sha1_32(buf)==1432328272)
				break;
		}

		for (int i = 81;i<99;i++){
			buf[753] = (byte) i;
			if (sha1_32(buf)==-2135718773)
				break;
		}

		for (int i = -61;i<-38;i++){
			buf[754] = (byte) i;
			if (sha1_32(buf)==-2058063005)
				break;
		}

		for (int i = -43;i<-30;i++){
			buf[755] = (byte) i;
			if (sha1_32(buf)==1786512743)
				break;
		}

		for (int i = -7;i<8;i++){
			buf[756] = (byte) i;
			if (sha1_32(buf)==-1996516777)
				break;
		}

		for (int i = -110;i<-94;i++){
			buf[757] = (byte) i;
			if (sha1_32(buf)==2081425967)
				break;
		}

		for (int i = -126;i<-100;i++){
			buf[758] = (byte) i;
			if (sha1_32(buf)==76523317)
				break;
		}

		for (int i = 64;i<68;i++){
			buf[759] = (byte) i;
			if (sha1_32(buf)==-107043092)
				break;
		}

		for (int i = -126;i<-114;i++){
			buf[760] = (byte) i;
			if (sha1_32(buf)==1200089374)
				break;
		}

		for (int i = 30;i<56;i++){
			buf[761] = (byte) i;
			if (sha1_32(buf)==381408581)
				break;
		}

		for (int i = -117;i<-97;i++){
			buf[762] = (byte) i;
			if (sha1_32(buf)==-1146167679)
				break;
		}

		for (int i = -26;i<-10;i++){
			buf[763] = (byte) i;
			if (sha1_32(buf)==-1484061331)
				break;
		}

		for (int i = 73;i<95;i++){
			buf[764] = (byte) i;
			if (sha1_32(buf)==-1468027090)
				break;
		}

		for (int i = -76;i<-59;i++){
			buf[765] = (byte) i;
			if (sha1_32(buf)==-1499830353)
				break;
		}

		for (int i = -82;i<-60;i++){
			buf[766] = (byte) i;
			if (sha1_32(buf)==-779823680)
				break;
		}

		for (int i = 74;i<102;i++){
			buf[767] = (byte) i;
			if (sha1_32(buf)==123378476)
				break;
		}

		for (int i = -128;i<-113;i++){
			buf[768] = (byte) i;
			if (sha1_32(buf)==1091837837)
				break;
		}

		for (int i = -51;i<-40;i++){
			buf[769] = (byte) i;
			if (sha1_32(buf)==-1757786723)
				break;
		}

		for (int i = 78;i<83;i++){
			buf[770] = (byte) i;
			if (sha1_32(buf)==-836642536)
				break;
		}

		for (int i = -91;i<-83;i++){
			buf[771] = (byte) i;
			if (sha1_32(buf)==46703351)
				break;
		}

		for (int i = -78;i<-62;i++){
			buf[772] = (byte) i;
			if (sha1_32(buf)==-670446585)
				break;
		}

		for (int i = -18;i<-15;i++){
			buf[773] = (byte) i;
			if (sha1_32(buf)==1667773647)
				break;
		}

		for (int i = -18;i<6;i++){
			buf[774] = (byte) i;
			if (sha1_32(buf)==-2059037747)
				break;
		}

		for (int i = -77;i<-62;i++){
			buf[775] = (byte) i;
			if (sha1_32(buf)==74118930)
				break;
		}

		for (int i = -30;i<-11;i++){
			buf[776] = (byte) i;
			if (sha1_32(buf)==-2022744753)
				break;
		}

		for (int i = 15;i<21;i++){
			buf[777] = (byte) i;
			if (sha1_32(buf)==-1877170016)
				break;
		}

		for (int i = -102;i<-92;i++){
			buf[778] = (byte) i;
			if (sha1_32(buf)==-707758028)
				break;
		}

		for (int i = 103;i<128;i++){
			buf[779] = (byte) i;
			if (sha1_32(buf)==1748725502)
				break;
		}

		for (int i = 54;i<77;i++){
			buf[780] = (byte) i;
			if (sha1_32(buf)==443720311)
				break;
		}

		for (int i = -17;i<-5;i++){
			buf[781] = (byte) i;
			if (sha1_32(buf)==1702202099)
				break;
		}

		for (int i = -100;i<-89;i++){
			buf[782] = (byte) i;
			if (sha1_32(buf)==-1188856032)
				break;
		}

		for (int i = 35;i<50;i++){
			buf[783] = (byte) i;
			if (sha1_32(buf)==-55207889)
				break;
		}

		for (int i = -66;i<-61;i++){
			buf[784] = (byte) i;
			if (sha1_32(buf)==470552284)
				break;
		}

		for (int i = -18;i<-3;i++){
			buf[785] = (byte) i;
			if (sha1_32(buf)==-1944194292)
				break;
		}

		for (int i = -18;i<-5;i++){
			buf[786] = (byte) i;
			if (sha1_32(buf)==768107849)
				break;
		}

		for (int i = 36;i<43;i++){
			buf[787] = (byte) i;
			if (sha1_32(buf)==-1245153183)
				break;
		}

		for (int i = 78;i<89;i++){
			buf[788] = (byte) i;
			if (sha1_32(buf)==-1875204688)
				break;
		}

		for (int i = 34;i<59;i++){
			buf[789] = (byte) i;
			if (sha1_32(buf)==439220213)
				break;
		}

		for (int i = -14;i<12;i++){
			buf[790] = (byte) i;
			if (sha1_32(buf)==854056960)
				break;
		}

		for (int i = -120;i<-101;i++){
			buf[791] = (byte) i;
			if (sha1_32(buf)==-398892544)
				break;
		}

		for (int i = 83;i<110;i++){
			buf[792] = (byte) i;
			if (sha1_32(buf)==412747151)
				break;
		}

		for (int i = -125;i<-118;i++){
			buf[793] = (byte) i;
			if (sha1_32(buf)==1061341359)
				break;
		}

		for (int i = -36;i<-23;i++){
			buf[794] = (byte) i;
			if (sha1_32(buf)==672263878)
				break;
		}

		for (int i = 85;i<109;i++){
			buf[795] = (byte) i;
			if (sha1_32(buf)==-564686679)
				break;
		}

		for (int i = 50;i<66;i++){
			buf[796] = (byte) i;
			if (sha1_32(buf)==407350600)
				break;
		}

		for (int i = -63;i<-51;i++){
			buf[797] = (byte) i;
			if (sha1_32(buf)==1483028302)
				break;
		}

		for (int i = 71;i<88;i++){
			buf[798] = (byte) i;
			if (sha1_32(buf)==-1266744201)
				break;
		}

		for (int i = 69;i<79;i++){
			buf[799] = (byte) i;
			if (sha1_32(buf)==1417419755)
				break;
		}

		for (int i = -107;i<-95;i++){
			buf[800] = (byte) i;
			if (sha1_32(buf)==-2055611677)
				break;
		}

		for (int i = 9;i<29;i++){
			buf[801] = (byte) i;
			if (sha1_32(buf)==-1257196008)
				break;
		}

		for (int i = -111;i<-95;i++){
			buf[802] = (byte) i;
			if (sha1_32(buf)==472670192)
				break;
		}

		for (int i = -124;i<-108;i++){
			buf[803] = (byte) i;
			if (sha1_32(buf)==467764668)
				break;
		}

		for (int i = 106;i<122;i++){
			buf[804] = (byte) i;
			if (sha1_32(buf)==-2039405108)
				break;
		}

		for (int i = -94;i<-80;i++){
			buf[805] = (byte) i;
			if (sha1_32(buf)==-1643003058)
				break;
		}

		for (int i = 90;i<105;i++){
			buf[806] = (byte) i;
			if (sha1_32(buf)==974466178)
				break;
		}

		for (int i = -96;i<-71;i++){
			buf[807] = (byte) i;
			if (sha1_32(buf)==-1478590894)
				break;
		}

		for (int i = -23;i<-14;i++){
			buf[808] = (byte) i;
			if (sha1_32(buf)==1118291276)
				break;
		}

		for (int i = 4;i<19;i++){
			buf[809] = (byte) i;
			if (sha1_32(buf)==1355944715)
				break;
		}

		for (int i = -25;i<-6;i++){
			buf[810] = (byte) i;
			if (sha1_32(buf)==-1376593348)
				break;
		}

		for (int i = 65;i<80;i++){
			buf[811] = (byte) i;
			if (sha1_32(buf)==-173643964)
				break;
		}

		for (int i = 16;i<26;i++){
			buf[812] = (byte) i;
			if (sha1_32(buf)==-1619884371)
				break;
		}

		for (int i = -45;i<-30;i++){
			buf[813] = (byte) i;
			if (sha1_32(buf)==1813122700)
				break;
		}

		for (int i = 27;i<41;i++){
			buf[814] = (byte) i;
			if (sha1_32(buf)==-946961357)
				break;
		}

		for (int i = -114;i<-98;i++){
			buf[815] = (byte) i;
			if (sha1_32(buf)==826721006)
				break;
		}

		for (int i = -125;i<-110;i++){
			buf[816] = (byte) i;
			if (sha1_32(buf)==-295284862)
				break;
		}

		for (int i = -117;i<-109;i++){
			buf[817] = (byte) i;
			if (sha1_32(buf)==1206537552)
				break;
		}

		for (int i = 79;i<95;i++){
			buf[818] = (byte) i;
			if (sha1_32(buf)==1103797085)
				break;
		}

		for (int i = -92;i<-77;i++){
			buf[819] = (byte) i;
			if (sha1_32(buf)==618593285)
				break;
		}

		for (int i = 104;i<108;i++){
			buf[820] = (byte) i;
			if (sha1_32(buf)==1528468431)
				break;
		}

		for (int i = -88;i<-81;i++){
			buf[821] = (byte) i;
			if (sha1_32(buf)==-1906353056)
				break;
		}

		for (int i = -8;i<1;i++){
			buf[822] = (byte) i;
			if (sha1_32(buf)==-1004693406)
				break;
		}

		for (int i = -2;i<15;i++){
			buf[823] = (byte) i;
			if (sha1_32(buf)==-1677193325)
				break;
		}

		for (int i = -52;i<-31;i++){
			buf[824] = (byte) i;
			if (sha1_32(buf)==-806672159)
				break;
		}

		for (int i = 4;i<24;i++){
			buf[825] = (byte) i;
			if (sha1_32(buf)==-776852757)
				break;
		}

		for (int i = -92;i<-87;i++){
			buf[826] = (byte) i;
			if (sha1_32(buf)==1250299622)
				break;
		}

		for (int i = 72;i<77;i++){
			buf[827] = (byte) i;
			if (sha1_32(buf)==624294743)
				break;
		}

		for (int i = 64;i<79;i++){
			buf[828] = (byte) i;
			if (sha1_32(buf)==-1407065801)
				break;
		}

		for (int i = 29;i<45;i++){
			buf[829] = (byte) i;
			if (sha1_32(buf)==566774869)
				break;
		}

		for (int i = 95;i<113;i++){
			buf[830] = (byte) i;
			if (sha1_32(buf)==693819167)
				break;
		}

		for (int i = -7;i<-2;i++){
			buf[831] = (byte) i;
			if (sha1_32(buf)==1826568437)
				break;
		}

		for (int i = -74;i<-59;i++){
			buf[832] = (byte) i;
			if (sha1_32(buf)==-716653988)
				break;
		}

		for (int i = -49;i<-37;i++){
			buf[833] = (byte) i;
			if (sha1_32(buf)==-51797773)
				break;
		}

		for (int i = 112;i<126;i++){
			buf[834] = (byte) i;
			if (sha1_32(buf)==-1324307701)
				break;
		}

		for (int i = -1;i<8;i++){
			buf[835] = (byte) i;
			if (sha1_32(buf)==-1324307701)
				break;
		}

		for (int i = 4;i<25;i++){
			buf[836] = (byte) i;
			if (sha1_32(buf)==477652660)
				break;
		}

		for (int i = 72;i<86;i++){
			buf[837] = (byte) i;
			if (sha1_32(buf)==585916858)
				break;
		}

		for (int i = 25;i<32;i++){
			buf[838] = (byte) i;
			if (sha1_32(buf)==-1925122880)
				break;
		}

		for (int i = 20;i<22;i++){
			buf[839] = (byte) i;
			if (sha1_32(buf)==20687087)
				break;
		}

		for (int i = 80;i<96;i++){
			buf[840] = (byte) i;
			if (sha1_32(buf)==1913791923)
				break;
		}

		for (int i = -92;i<-71;i++){
			buf[841] = (byte) i;
			if (sha1_32(buf)==-404475322)
				break;
		}

		for (int i = 1;i<4;i++){
			buf[842] = (byte) i;
			if (sha1_32(buf)==-241668524)
				break;
		}

		for (int i = -126;i<-105;i++){
			buf[843] = (byte) i;
			if (sha1_32(buf)==-1343231815)
				break;
		}

		for (int i = -33;i<-14;i++){
			buf[844] = (byte) i;
			if (sha1_32(buf)==1552790883)
				break;
		}

		for (int i = -94;i<-80;i++){
			buf[845] = (byte) i;
			if (sha1_32(buf)==-730171045)
				break;
		}

		for (int i = 42;i<46;i++){
			buf[846] = (byte) i;
			if (sha1_32(buf)==-318865584)
				break;
		}

		for (int i = 78;i<88;i++){
			buf[847] = (byte) i;
			if (sha1_32(buf)==-1289986903)
				break;
		}

		for (int i = 97;i<105;i++){
			buf[848] = (byte) i;
			if (sha1_32(buf)==-278074832)
				break;
		}

		for (int i = 79;i<102;i++){
			buf[849] = (byte) i;
			if (sha1_32(buf)==-442686940)
				break;
		}

		for (int i = -112;i<-88;i++){
			buf[850] = (byte) i;
			if (sha1_32(buf)==-2021926314)
				break;
		}

		for (int i = -1;i<13;i++){
			buf[851] = (byte) i;
			if (sha1_32(buf)==458854157)
				break;
		}

		for (int i = 61;i<78;i++){
			buf[852] = (byte) i;
			if (sha1_32(buf)==-1977249676)
				break;
		}

		for (int i = 92;i<110;i++){
			buf[853] = (byte) i;
			if (sha1_32(buf)==1765518515)
				break;
		}

		for (int i = 98;i<122;i++){
			buf[854] = (byte) i;
			if (sha1_32(buf)==658316363)
				break;
		}

		for (int i = -42;i<-23;i++){
			buf[855] = (byte) i;
			if (sha1_32(buf)==-588246831)
				break;
		}

		for (int i = -118;i<-94;i++){
			buf[856] = (byte) i;
			if (sha1_32(buf)==1266844857)
				break;
		}

		for (int i = -72;i<-54;i++){
			buf[857] = (byte) i;
			if (sha1_32(buf)==-1726944356)
				break;
		}

		for (int i = 95;i<110;i++){
			buf[858] = (byte) i;
			if (sha1_32(buf)==-1444288934)
				break;
		}

		for (int i = -47;i<-27;i++){
			buf[859] = (byte) i;
			if (sha1_32(buf)==442964794)
				break;
		}

		for (int i = -76;i<-52;i++){
			buf[860] = (byte) i;
			if (sha1_32(buf)==-950665928)
				break;
		}

		for (int i = 99;i<123;i++){
			buf[861] = (byte) i;
			if (sha1_32(buf)==248386434)
				break;
		}

		for (int i = 95;i<103;i++){
			buf[862] = (byte) i;
			if (sha1_32(buf)==-773688599)
				break;
		}

		for (int i = 52;i<66;i++){
			buf[863] = (byte) i;
			if (sha1_32(buf)==-1969771784)
				break;
		}

		for (int i = -28;i<-6;i++){
			buf[864] = (byte) i;
			if (sha1_32(buf)==523556851)
				break;
		}

		for (int i = -31;i<-16;i++){
			buf[865] = (byte) i;
			if (sha1_32(buf)==654379723)
				break;
		}

		for (int i = -95;i<-90;i++){
			buf[866] = (byte) i;
			if (sha1_32(buf)==-487628490)
				break;
		}

		for (int i = 37;i<51;i++){
			buf[867] = (byte) i;
			if (sha1_32(buf)==1050467565)
				break;
		}

		for (int i = 69;i<83;i++){
			buf[868] = (byte) i;
			if (sha1_32(buf)==671546005)
				break;
		}

		for (int i = -109;i<-93;i++){
			buf[869] = (byte) i;
			if (sha1_32(buf)==1458704506)
				break;
		}

		for (int i = 27;i<41;i++){
			buf[870] = (byte) i;
			if (sha1_32(buf)==1891233463)
				break;
		}

		for (int i = 22;i<44;i++){
			buf[871] = (byte) i;
			if (sha1_32(buf)==-191188144)
				break;
		}

		for (int i = -106;i<-88;i++){
			buf[872] = (byte) i;
			if (sha1_32(buf)==312190526)
				break;
		}

		for (int i = -115;i<-96;i++){
			buf[873] = (byte) i;
			if (sha1_32(buf)==506451361)
				break;
		}

		for (int i = 28;i<38;i++){
			buf[874] = (byte) i;
			if (sha1_32(buf)==1104191313)
				break;
		}

		for (int i = -121;i<-103;i++){
			buf[875] = (byte) i;
			if (sha1_32(buf)==373574015)
				break;
		}

		for (int i = 77;i<93;i++){
			buf[876] = (byte) i;
			if (sha1_32(buf)==-484110739)
				break;
		}

		for (int i = -46;i<-21;i++){
			buf[877] = (byte) i;
			if (sha1_32(buf)==608218974)
				break;
		}

		for (int i = -56;i<-36;i++){
			buf[878] = (byte) i;
			if (sha1_32(buf)==-364181752)
				break;
		}

		for (int i = -66;i<-54;i++){
			buf[879] = (byte) i;
			if (sha1_32(buf)==1470690710)
				break;
		}

		for (int i = 44;i<55;i++){
			buf[880] = (byte) i;
			if (sha1_32(buf)==-1127841807)
				break;
		}

		for (int i = 7;i<8;i++){
			buf[881] = (byte) i;
			if (sha1_32(buf)==544072074)
				break;
		}

		for (int i = 93;i<103;i++){
			buf[882] = (byte) i;
			if (sha1_32(buf)==-1607310277)
				break;
		}

		for (int i = -64;i<-46;i++){
			buf[883] = (byte) i;
			if (sha1_32(buf)==-373910271)
				break;
		}

		for (int i = 22;i<39;i++){
			buf[884] = (byte) i;
			if (sha1_32(buf)==-1034710800)
				break;
		}

		for (int i = -58;i<-46;i++){
			buf[885] = (byte) i;
			if (sha1_32(buf)==-703411088)
				break;
		}

		for (int i = 91;i<119;i++){
			buf[886] = (byte) i;
			if (sha1_32(buf)==61183845)
				break;
		}

		for (int i = 70;i<86;i++){
			buf[887] = (byte) i;
			if (sha1_32(buf)==1762693847)
				break;
		}

		for (int i = 10;i<37;i++){
			buf[888] = (byte) i;
			if (sha1_32(buf)==-1625299679)
				break;
		}

		for (int i = -5;i<11;i++){
			buf[889] = (byte) i;
			if (sha1_32(buf)==884683150)
				break;
		}

		for (int i = 82;i<85;i++){
			buf[890] = (byte) i;
			if (sha1_32(buf)==1282516079)
				break;
		}

		for (int i = -55;i<-36;i++){
			buf[891] = (byte) i;
			if (sha1_32(buf)==2060858831)
				break;
		}

		for (int i = 19;i<37;i++){
			buf[892] = (byte) i;
			if (sha1_32(buf)==-121138157)
				break;
		}

		for (int i = 19;i<36;i++){
			buf[893] = (byte) i;
			if (sha1_32(buf)==1380404532)
				break;
		}

		for (int i = 54;i<60;i++){
			buf[894] = (byte) i;
			if (sha1_32(buf)==1235453871)
				break;
		}

		for (int i = 90;i<101;i++){
			buf[895] = (byte) i;
			if (sha1_32(buf)==-312931650)
				break;
		}

		for (int i = 5;i<23;i++){
			buf[896] = (byte) i;
			if (sha1_32(buf)==-849638730)
				break;
		}

		for (int i = 109;i<128;i++){
			buf[897] = (byte) i;
			if (sha1_32(buf)==901465155)
				break;
		}

		for (int i = -6;i<10;i++){
			buf[898] = (byte) i;
			if (sha1_32(buf)==-1459181565)
				break;
		}

		for (int i = 73;i<87;i++){
			buf[899] = (byte) i;
			if (sha1_32(buf)==1518416732)
				break;
		}

		for (int i = -128;i<-118;i++){
			buf[900] = (byte) i;
			if (sha1_32(buf)==86863462)
				break;
		}

		for (int i = 74;i<80;i++){
			buf[901] = (byte) i;
			if (sha1_32(buf)==-1659679582)
				break;
		}

		for (int i = 52;i<77;i++){
			buf[902] = (byte) i;
			if (sha1_32(buf)==-1261302093)
				break;
		}

		for (int i = -126;i<-116;i++){
			buf[903] = (byte) i;
			if (sha1_32(buf)==346710977)
				break;
		}

		for (int i = -87;i<-57;i++){
			buf[904] = (byte) i;
			if (sha1_32(buf)==1155410352)
				break;
		}

		for (int i = 111;i<128;i++){
			buf[905] = (byte) i;
			if (sha1_32(buf)==-921899209)
				break;
		}

		for (int i = -128;i<-120;i++){
			buf[906] = (byte) i;
			if (sha1_32(buf)==-460989117)
				break;
		}

		for (int i = -98;i<-79;i++){
			buf[907] = (byte) i;
			if (sha1_32(buf)==1195085565)
				break;
		}

		for (int i = -81;i<-77;i++){
			buf[908] = (byte) i;
			if (sha1_32(buf)==984782120)
				break;
		}

		for (int i = 58;i<73;i++){
			buf[909] = (byte) i;
			if (sha1_32(buf)==1427464896)
				break;
		}

		for (int i = -101;i<-89;i++){
			buf[910] = (byte) i;
			if (sha1_32(buf)==-1856927504)
				break;
		}

		for (int i = 61;i<83;i++){
			buf[911] = (byte) i;
			if (sha1_32(buf)==1756204726)
				break;
		}

		for (int i = -95;i<-83;i++){
			buf[912] = (byte) i;
			if (sha1_32(buf)==-690324604)
				break;
		}

		for (int i = -109;i<-91;i++){
			buf[913] = (byte) i;
			if (sha1_32(buf)==1064238149)
				break;
		}

		for (int i = -22;i<-17;i++){
			buf[914] = (byte) i;
			if (sha1_32(buf)==1093905730)
				break;
		}

		for (int i = 38;i<62;i++){
			buf[915] = (byte) i;
			if (sha1_32(buf)==-772434274)
				break;
		}

		for (int i = 83;i<100;i++){
			buf[916] = (byte) i;
			if (sha1_32(buf)==830460982)
				break;
		}

		for (int i = 107;i<128;i++){
			buf[917] = (byte) i;
			if (sha1_32(buf)==1180766455)
				break;
		}

		for (int i = -128;i<-112;i++){
			buf[918] = (byte) i;
			if (sha1_32(buf)==1455407481)
				break;
		}

		for (int i = 54;i<64;i++){
			buf[919] = (byte) i;
			if (sha1_32(buf)==-1096072932)
				break;
		}

		for (int i = -63;i<-56;i++){
			buf[920] = (byte) i;
			if (sha1_32(buf)==-545928702)
				break;
		}

		for (int i = 96;i<103;i++){
			buf[921] = (byte) i;
			if (sha1_32(buf)==-1923565468)
				break;
		}

		for (int i = -87;i<-70;i++){
			buf[922] = (byte) i;
			if (sha1_32(buf)==860651311)
				break;
		}

		for (int i = 85;i<107;i++){
			buf[923] = (byte) i;
			if (sha1_32(buf)==-65029104)
				break;
		}

		for (int i = 47;i<62;i++){
			buf[924] = (byte) i;
			if (sha1_32(buf)==-271274383)
				break;
		}

		for (int i = -3;i<12;i++){
			buf[925] = (byte) i;
			if (sha1_32(buf)==-1192333011)
				break;
		}

		for (int i = -61;i<-57;i++){
			buf[926] = (byte) i;
			if (sha1_32(buf)==787857034)
				break;
		}

		for (int i = -54;i<-35;i++){
			buf[927] = (byte) i;
			if (sha1_32(buf)==-2064780123)
				break;
		}

		for (int i = -90;i<-85;i++){
			buf[928] = (byte) i;
			if (sha1_32(buf)==881437599)
				break;
		}

		for (int i = 40;i<53;i++){
			buf[929] = (byte) i;
			if (sha1_32(buf)==1307456901)
				break;
		}

		for (int i = 62;i<72;i++){
			buf[930] = (byte) i;
			if (sha1_32(buf)==1907646826)
				break;
		}

		for (int i = 57;i<76;i++){
			buf[931] = (byte) i;
			if (sha1_32(buf)==1056802733)
				break;
		}

		for (int i = 98;i<121;i++){
			buf[932] = (byte) i;
			if (sha1_32(buf)==318835613)
				break;
		}

		for (int i = 94;i<114;i++){
			buf[933] = (byte) i;
			if (sha1_32(buf)==471308823)
				break;
		}

		for (int i = 96;i<115;i++){
			buf[934] = (byte) i;
			if (sha1_32(buf)==-1058228702)
				break;
		}

		for (int i = 57;i<59;i++){
			buf[935] = (byte) i;
			if (sha1_32(buf)==-1307297793)
				break;
		}

		for (int i = -109;i<-85;i++){
			buf[936] = (byte) i;
			if (sha1_32(buf)==-937635779)
				break;
		}

		for (int i = 65;i<78;i++){
			buf[937] = (byte) i;
			if (sha1_32(buf)==870538048)
				break;
		}

		for (int i = -115;i<-103;i++){
			buf[938] = (byte) i;
			if (sha1_32(buf)==-448221046)
				break;
		}

		for (int i = 28;i<43;i++){
			buf[939] = (byte) i;
			if (sha1_32(buf)==330520686)
				break;
		}

		for (int i = 40;i<61;i++){
			buf[940] = (byte) i;
			if (sha1_32(buf)==-1653285872)
				break;
		}

		for (int i = -77;i<-54;i++){
			buf[941] = (byte) i;
			if (sha1_32(buf)==102794082)
				break;
		}

		for (int i = 80;i<96;i++){
			buf[942] = (byte) i;
			if (sha1_32(buf)==1927494237)
				break;
		}

		for (int i = 105;i<127;i++){
			buf[943] = (byte) i;
			if (sha1_32(buf)==-805460503)
				break;
		}

		for (int i = -104;i<-97;i++){
			buf[944] = (byte) i;
			if (sha1_32(buf)==1480001341)
				break;
		}

		for (int i = 26;i<38;i++){
			buf[945] = (byte) i;
			if (sha1_32(buf)==1081675585)
				break;
		}

		for (int i = 102;i<112;i++){
			buf[946] = (byte) i;
			if (sha1_32(buf)==-1569266769)
				break;
		}

		for (int i = -89;i<-75;i++){
			buf[947] = (byte) i;
			if (sha1_32(buf)==191906922)
				break;
		}

		for (int i = 14;i<34;i++){
			buf[948] = (byte) i;
			if (sha1_32(buf)==-1529670612)
				break;
		}

		for (int i = -9;i<-8;i++){
			buf[949] = (byte) i;
			if (sha1_32(buf)==-1577398040)
				break;
		}

		for (int i = -72;i<-50;i++){
			buf[950] = (byte) i;
			if (sha1_32(buf)==296718515)
				break;
		}

		for (int i = -50;i<-41;i++){
			buf[951] = (byte) i;
			if (sha1_32(buf)==1563116897)
				break;
		}

		for (int i = -128;i<-109;i++){
			buf[952] = (byte) i;
			if (sha1_32(buf)==1169072572)
				break;
		}

		for (int i = -110;i<-101;i++){
			buf[953] = (byte) i;
			if (sha1_32(buf)==256602342)
				break;
		}

		for (int i = -112;i<-94;i++){
			buf[954] = (byte) i;
			if (sha1_32(buf)==-1295502740)
				break;
		}

		for (int i = -94;i<-73;i++){
			buf[955] = (byte) i;
			if (sha1_32(buf)==644623396)
				break;
		}

		for (int i = 50;i<64;i++){
			buf[956] = (byte) i;
			if (sha1_32(buf)==-591251855)
				break;
		}

		for (int i = 84;i<105;i++){
			buf[957] = (byte) i;
			if (sha1_32(buf)==-1203815086)
				break;
		}

		for (int i = -46;i<-29;i++){
			buf[958] = (byte) i;
			if (sha1_32(buf)==1914378556)
				break;
		}

		for (int i = 47;i<62;i++){
			buf[959] = (byte) i;
			if (sha1_32(buf)==-1016942850)
				break;
		}

		for (int i = 34;i<54;i++){
			buf[960] = (byte) i;
			if (sha1_32(buf)==1064895395)
				break;
		}

		for (int i = 56;i<70;i++){
			buf[961] = (byte) i;
			if (sha1_32(buf)==502055054)
				break;
		}

		for (int i = 90;i<102;i++){
			buf[962] = (byte) i;
			if (sha1_32(buf)==-221538881)
				break;
		}

		for (int i = -125;i<-123;i++){
			buf[963] = (byte) i;
			if (sha1_32(buf)==494253286)
				break;
		}

		for (int i = -63;i<-40;i++){
			buf[964] = (byte) i;
			if (sha1_32(buf)==-1369204717)
				break;
		}

		for (int i = -76;i<-49;i++){
			buf[965] = (byte) i;
			if (sha1_32(buf)==-1739063923)
				break;
		}

		for (int i = -93;i<-68;i++){
			buf[966] = (byte) i;
			if (sha1_32(buf)==-1255524243)
				break;
		}

		for (int i = -61;i<-40;i++){
			buf[967] = (byte) i;
			if (sha1_32(buf)==-887624168)
				break;
		}

		for (int i = 34;i<55;i++){
			buf[968] = (byte) i;
			if (sha1_32(buf)==159806690)
				break;
		}

		for (int i = -108;i<-89;i++){
			buf[969] = (byte) i;
			if (sha1_32(buf)==2045959149)
				break;
		}

		for (int i = -128;i<-115;i++){
			buf[970] = (byte) i;
			if (sha1_32(buf)==2085674647)
				break;
		}

		for (int i = -97;i<-83;i++){
			buf[971] = (byte) i;
			if (sha1_32(buf)==679797242)
				break;
		}

		for (int i = 2;i<21;i++){
			buf[972] = (byte) i;
			if (sha1_32(buf)==-1923180533)
				break;
		}

		for (int i = -104;i<-84;i++){
			buf[973] = (byte) i;
			if (sha1_32(buf)==1492608979)
				break;
		}

		for (int i = -128;i<-113;i++){
			buf[974] = (byte) i;
			if (sha1_32(buf)==-170507939)
				break;
		}

		for (int i = -86;i<-70;i++){
			buf[975] = (byte) i;
			if (sha1_32(buf)==753125334)
				break;
		}

		for (int i = 104;i<112;i++){
			buf[976] = (byte) i;
			if (sha1_32(buf)==-1212731512)
				break;
		}

		for (int i = -90;i<-67;i++){
			buf[977] = (byte) i;
			if (sha1_32(buf)==1275824162)
				break;
		}

		for (int i = -109;i<-91;i++){
			buf[978] = (byte) i;
			if (sha1_32(buf)==-1478189327)
				break;
		}

		for (int i = -97;i<-73;i++){
			buf[979] = (byte) i;
			if (sha1_32(buf)==-1871437266)
				break;
		}

		for (int i = 99;i<104;i++){
			buf[980] = (byte) i;
			if (sha1_32(buf)==-1959437696)
				break;
		}

		for (int i = -7;i<19;i++){
			buf[981] = (byte) i;
			if (sha1_32(buf)==-466694528)
				break;
		}

		for (int i = 47;i<59;i++){
			buf[982] = (byte) i;
			if (sha1_32(buf)==531731961)
				break;
		}

		for (int i = -78;i<-63;i++){
			buf[983] = (byte) i;
			if (sha1_32(buf)==1070278424)
				break;
		}

		for (int i = -120;i<-108;i++){
			buf[984] = (byte) i;
			if (sha1_32(buf)==-260154676)
				break;
		}

		for (int i = -75;i<-61;i++){
			buf[985] = (byte) i;
			if (sha1_32(buf)==1690578772)
				break;
		}

		for (int i = -104;i<-80;i++){
			buf[986] = (byte) i;
			if (sha1_32(buf)==-1889491712)
				break;
		}

		for (int i = 1;i<11;i++){
			buf[987] = (byte) i;
			if (sha1_32(buf)==-937880236)
				break;
		}

		for (int i = -51;i<-34;i++){
			buf[988] = (byte) i;
			if (sha1_32(buf)==-181778409)
				break;
		}

		for (int i = 30;i<38;i++){
			buf[989] = (byte) i;
			if (sha1_32(buf)==-2001146868)
				break;
		}

		for (int i = 36;i<52;i++){
			buf[990] = (byte) i;
			if (sha1_32(buf)==-1306045549)
				break;
		}

		for (int i = -99;i<-84;i++){
			buf[991] = (byte) i;
			if (sha1_32(buf)==1446562354)
				break;
		}

		for (int i = 86;i<112;i++){
			buf[992] = (byte) i;
			if (sha1_32(buf)==-152235982)
				break;
		}

		for (int i = 102;i<113;i++){
			buf[993] = (byte) i;
			if (sha1_32(buf)==21836470)
				break;
		}

		for (int i = -67;i<-53;i++){
			buf[994] = (byte) i;
			if (sha1_32(buf)==-1230343623)
				break;
		}

		for (int i = 42;i<44;i++){
			buf[995] = (byte) i;
			if (sha1_32(buf)==-1446001352)
				break;
		}

		for (int i = -37;i<-24;i++){
			buf[996] = (byte) i;
			if (sha1_32(buf)==-297660961)
				break;
		}

		for (int i = -5;i<10;i++){
			buf[997] = (byte) i;
			if (sha1_32(buf)==874473045)
				break;
		}

		for (int i = -64;i<-47;i++){
			buf[998] = (byte) i;
			if (sha1_32(buf)==-1802471335)
				break;
		}

		for (int i = 68;i<75;i++){
			buf[999] = (byte) i;
			if (sha1_32(buf)==-282281115)
				break;
		}

		for (int i = -70;i<-50;i++){
			buf[1000] = (byte) i;
			if (sha1_32(buf)==1756463023)
				break;
		}

		for (int i = -57;i<-43;i++){
			buf[1001] = (byte) i;
			if (sha1_32(buf)==-2064209917)
				break;
		}

		for (int i = 117;i<125;i++){
			buf[1002] = (byte) i;
			if (sha1_32(buf)==1393446325)
				break;
		}

		for (int i = 107;i<115;i++){
			buf[1003] = (byte) i;
			if (sha1_32(buf)==-68891628)
				break;
		}

		for (int i = 11;i<21;i++){
			buf[1004] = (byte) i;
			if (sha1_32(buf)==371481915)
				break;
		}

		for (int i = 11;i<30;i++){
			buf[1005] = (byte) i;
			if (sha1_32(buf)==851021143)
				break;
		}

		for (int i = -6;i<9;i++){
			buf[1006] = (byte) i;
			if (sha1_32(buf)==247234939)
				break;
		}

		for (int i = -103;i<-89;i++){
			buf[1007] = (byte) i;
			if (sha1_32(buf)==638028120)
				break;
		}

		for (int i = -80;i<-58;i++){
			buf[1008] = (byte) i;
			if (sha1_32(buf)==-1456676694)
				break;
		}

		for (int i = -34;i<-27;i++){
			buf[1009] = (byte) i;
			if (sha1_32(buf)==1171752145)
				break;
		}

		for (int i = 82;i<95;i++){
			buf[1010] = (byte) i;
			if (sha1_32(buf)==-468589724)
				break;
		}

		for (int i = 5;i<21;i++){
			buf[1011] = (byte) i;
			if (sha1_32(buf)==-2090348073)
				break;
		}

		for (int i = 25;i<41;i++){
			buf[1012] = (byte) i;
			if (sha1_32(buf)==1582544070)
				break;
		}

		for (int i = -123;i<-106;i++){
			buf[1013] = (byte) i;
			if (sha1_32(buf)==557094461)
				break;
		}

		for (int i = 122;i<128;i++){
			buf[1014] = (byte) i;
			if (sha1_32(buf)==953247828)
				break;
		}

		for (int i = 63;i<85;i++){
			buf[1015] = (byte) i;
			if (sha1_32(buf)==2106837447)
				break;
		}

		for (int i = -13;i<3;i++){
			buf[1016] = (byte) i;
			if (sha1_32(buf)==-956029352)
				break;
		}

		for (int i = -52;i<-26;i++){
			buf[1017] = (byte) i;
			if (sha1_32(buf)==-179732670)
				break;
		}

		for (int i = 21;i<39;i++){
			buf[1018] = (byte) i;
			if (sha1_32(buf)==2093139943)
				break;
		}

		for (int i = 89;i<103;i++){
			buf[1019] = (byte) i;
			if (sha1_32(buf)==2145280880)
				break;
		}

		for (int i = 95;i<116;i++){
			buf[1020] = (byte) i;
			if (sha1_32(buf)==64138778)
				break;
		}

		for (int i = 71;i<83;i++){
			buf[1021] = (byte) i;
			if (sha1_32(buf)==-1406193321)
				break;
		}

		for (int i = -59;i<-50;i++){
			buf[1022] = (byte) i;
			if (sha1_32(buf)==-866902496)
				break;
		}

		for (int i = 14;i<35;i++){
			buf[1023] = (byte) i;
			if (sha1_32(buf)==1204824313)
				break;
		}

		for (int i = -93;i<-85;i++){
			buf[1024] = (byte) i;
			if (sha1_32(buf)==-1048705538)
				break;
		}

		for (int i = -111;i<-91;i++){
			buf[1025] = (byte) i;
			if (sha1_32(buf)==-1806389259)
				break;
		}

		for (int i = 119;i<128;i++){
			buf[1026] = (byte) i;
			if (sha1_32(buf)==1017826030)
				break;
		}

		for (int i = 77;i<83;i++){
			buf[1027] = (byte) i;
			if (sha1_32(buf)==-1283463434)
				break;
		}

		for (int i = 105;i<128;i++){
			buf[1028] = (byte) i;
			if (sha1_32(buf)==-1517615460)
				break;
		}

		for (int i = -69;i<-45;i++){
			buf[1029] = (byte) i;
			if (sha1_32(buf)==-1125149788)
				break;
		}

		for (int i = 105;i<114;i++){
			buf[1030] = (byte) i;
			if (sha1_32(buf)==2118552047)
				break;
		}

		for (int i = -82;i<-61;i++){
			buf[1031] = (byte) i;
			if (sha1_32(buf)==799096908)
				break;
		}

		for (int i = -54;i<-31;i++){
			buf[1032] = (byte) i;
			if (sha1_32(buf)==611095613)
				break;
		}

		for (int i = -128;i<-111;i++){
			buf[1033] = (byte) i;
			if (sha1_32(buf)==1357539517)
				break;
		}

		for (int i = -43;i<-30;i++){
			buf[1034] = (byte) i;
			if (sha1_32(buf)==-1137222041)
				break;
		}

		for (int i = 72;i<79;i++){
			buf[1035] = (byte) i;
			if (sha1_32(buf)==-1099508344)
				break;
		}

		for (int i = -99;i<-70;i++){
			buf[1036] = (byte) i;
			if (sha1_32(buf)==-1135368982)
				break;
		}

		for (int i = 112;i<128;i++){
			buf[1037] = (byte) i;
			if (sha1_32(buf)==1109389024)
				break;
		}

		for (int i = 88;i<93;i++){
			buf[1038] = (byte) i;
			if (sha1_32(buf)==-1445900637)
				break;
		}

		for (int i = -39;i<-21;i++){
			buf[1039] = (byte) i;
			if (sha1_32(buf)==-173898913)
				break;
		}

		for (int i = -9;i<1;i++){
			buf[1040] = (byte) i;
			if (sha1_32(buf)==-348525002)
				break;
		}

		for (int i = 86;i<106;i++){
			buf[1041] = (byte) i;
			if (sha1_32(buf)==685410991)
				break;
		}

		for (int i = -55;i<-41;i++){
			buf[1042] = (byte) i;
			if (sha1_32(buf)==-1285003919)
				break;
		}

		for (int i = 116;i<128;i++){
			buf[1043] = (byte) i;
			if (sha1_32(buf)==105362440)
				break;
		}

		for (int i = -38;i<-24;i++){
			buf[1044] = (byte) i;
			if (sha1_32(buf)==-1075859183)
				break;
		}

		for (int i = -19;i<-2;i++){
			buf[1045] = (byte) i;
			if (sha1_32(buf)==-1809783258)
				break;
		}

		for (int i = -65;i<-46;i++){
			buf[1046] = (byte) i;
			if (sha1_32(buf)==-637037344)
				break;
		}

		for (int i = -111;i<-85;i++){
			buf[1047] = (byte) i;
			if (sha1_32(buf)==382537662)
				break;
		}

		for (int i = 65;i<91;i++){
			buf[1048] = (byte) i;
			if (sha1_32(buf)==430893156)
				break;
		}

		for (int i = 80;i<97;i++){
			buf[1049] = (byte) i;
			if (sha1_32(buf)==-1734300242)
				break;
		}

		for (int i = 65;i<76;i++){
			buf[1050] = (byte) i;
			if (sha1_32(buf)==2055337355)
				break;
		}

		for (int i = 115;i<128;i++){
			buf[1051] = (byte) i;
			if (sha1_32(buf)==1707231797)
				break;
		}

		for (int i = -36;i<-25;i++){
			buf[1052] = (byte) i;
			if (sha1_32(buf)==-1765503913)
				break;
		}

		for (int i = 92;i<107;i++){
			buf[1053] = (byte) i;
			if (sha1_32(buf)==-2101093115)
				break;
		}

		for (int i = 46;i<59;i++){
			buf[1054] = (byte) i;
			if (sha1_32(buf)==469427815)
				break;
		}

		for (int i = -71;i<-54;i++){
			buf[1055] = (byte) i;
			if (sha1_32(buf)==-244179516)
				break;
		}

		for (int i = -37;i<-19;i++){
			buf[1056] = (byte) i;
			if (sha1_32(buf)==-1566596768)
				break;
		}

		for (int i = -108;i<-94;i++){
			buf[1057] = (byte) i;
			if (sha1_32(buf)==-673750560)
				break;
		}

		for (int i = -55;i<-42;i++){
			buf[1058] = (byte) i;
			if (sha1_32(buf)==-1301633009)
				break;
		}

		for (int i = 39;i<56;i++){
			buf[1059] = (byte) i;
			if (sha1_32(buf)==1058363256)
				break;
		}

		for (int i = 40;i<49;i++){
			buf[1060] = (byte) i;
			if (sha1_32(buf)==-1306331722)
				break;
		}

		for (int i = -25;i<-7;i++){
			buf[1061] = (byte) i;
			if (sha1_32(buf)==-2093820123)
				break;
		}

		for (int i = 37;i<65;i++){
			buf[1062] = (byte) i;
			if (sha1_32(buf)==739443816)
				break;
		}

		for (int i = 110;i<125;i++){
			buf[1063] = (byte) i;
			if (sha1_32(buf)==724086125)
				break;
		}

		for (int i = 108;i<128;i++){
			buf[1064] = (byte) i;
			if (sha1_32(buf)==-1526296305)
				break;
		}

		for (int i = -23;i<-6;i++){
			buf[1065] = (byte) i;
			if (sha1_32(buf)==573084140)
				break;
		}

		for (int i = 57;i<74;i++){
			buf[1066] = (byte) i;
			if (sha1_32(buf)==163422396)
				break;
		}

		for (int i = -38;i<-25;i++){
			buf[1067] = (byte) i;
			if (sha1_32(buf)==1017771301)
				break;
		}

		for (int i = 68;i<72;i++){
			buf[1068] = (byte) i;
			if (sha1_32(buf)==1007950520)
				break;
		}

		for (int i = -34;i<-19;i++){
			buf[1069] = (byte) i;
			if (sha1_32(buf)==870769686)
				break;
		}

		for (int i = 31;i<51;i++){
			buf[1070] = (byte) i;
			if (sha1_32(buf)==-632219668)
				break;
		}

		for (int i = -12;i<4;i++){
			buf[1071] = (byte) i;
			if (sha1_32(buf)==533492743)
				break;
		}

		for (int i = 77;i<103;i++){
			buf[1072] = (byte) i;
			if (sha1_32(buf)==506108357)
				break;
		}

		for (int i = -124;i<-102;i++){
			buf[1073] = (byte) i;
			if (sha1_32(buf)==849248898)
				break;
		}

		for (int i = -11;i<9;i++){
			buf[1074] = (byte) i;
			if (sha1_32(buf)==1888351061)
				break;
		}

		for (int i = 7;i<26;i++){
			buf[1075] = (byte) i;
			if (sha1_32(buf)==368841589)
				break;
		}

		for (int i = -88;i<-67;i++){
			buf[1076] = (byte) i;
			if (sha1_32(buf)==1621952542)
				break;
		}

		for (int i = -66;i<-35;i++){
			buf[1077] = (byte) i;
			if (sha1_32(buf)==2131675080)
				break;
		}

		for (int i = 80;i<107;i++){
			buf[1078] = (byte) i;
			if (sha1_32(buf)==-1161336084)
				break;
		}

		for (int i = -115;i<-99;i++){
			buf[1079] = (byte) i;
			if (sha1_32(buf)==-73740713)
				break;
		}

		for (int i = -128;i<-110;i++){
			buf[1080] = (byte) i;
			if (sha1_32(buf)==1425263287)
				break;
		}

		for (int i = 2;i<14;i++){
			buf[1081] = (byte) i;
			if (sha1_32(buf)==944124205)
				break;
		}

		for (int i = -81;i<-69;i++){
			buf[1082] = (byte) i;
			if (sha1_32(buf)==1670943855)
				break;
		}

		for (int i = -125;i<-97;i++){
			buf[1083] = (byte) i;
			if (sha1_32(buf)==-774936981)
				break;
		}

		for (int i = -45;i<-31;i++){
			buf[1084] = (byte) i;
			if (sha1_32(buf)==-200989183)
				break;
		}

		for (int i = 29;i<34;i++){
			buf[1085] = (byte) i;
			if (sha1_32(buf)==810567692)
				break;
		}

		for (int i = -106;i<-93;i++){
			buf[1086] = (byte) i;
			if (sha1_32(buf)==-1797706494)
				break;
		}

		for (int i = 6;i<29;i++){
			buf[1087] = (byte) i;
			if (sha1_32(buf)==-2132080020)
				break;
		}

		for (int i = 41;i<70;i++){
			buf[1088] = (byte) i;
			if (sha1_32(buf)==-1442049860)
				break;
		}

		for (int i = 77;i<86;i++){
			buf[1089] = (byte) i;
			if (sha1_32(buf)==1221828211)
				break;
		}

		for (int i = -68;i<-56;i++){
			buf[1090] = (byte) i;
			if (sha1_32(buf)==345433568)
				break;
		}

		for (int i = -115;i<-108;i++){
			buf[1091] = (byte) i;
			if (sha1_32(buf)==-1560498047)
				break;
		}

		for (int i = 33;i<50;i++){
			buf[1092] = (byte) i;
			if (sha1_32(buf)==1314167567)
				break;
		}

		for (int i = -78;i<-63;i++){
			buf[1093] = (byte) i;
			if (sha1_32(buf)==-832031063)
				break;
		}

		for (int i = 111;i<128;i++){
			buf[1094] = (byte) i;
			if (sha1_32(buf)==-1548419847)
				break;
		}

		for (int i = 21;i<32;i++){
			buf[1095] = (byte) i;
			if (sha1_32(buf)==-579635966)
				break;
		}

		for (int i = 101;i<127;i++){
			buf[1096] = (byte) i;
			if (sha1_32(buf)==1414425845)
				break;
		}

		for (int i = -59;i<-35;i++){
			buf[1097] = (byte) i;
			if (sha1_32(buf)==-446681659)
				break;
		}

		for (int i = 109;i<123;i++){
			buf[1098] = (byte) i;
			if (sha1_32(buf)==1814602799)
				break;
		}

		for (int i = 99;i<117;i++){
			buf[1099] = (byte) i;
			if (sha1_32(buf)==1333104356)
				break;
		}

		for (int i = -115;i<-102;i++){
			buf[1100] = (byte) i;
			if (sha1_32(buf)==-1897128228)
				break;
		}

		for (int i = 10;i<28;i++){
			buf[1101] = (byte) i;
			if (sha1_32(buf)==2117592833)
				break;
		}

		for (int i = -69;i<-55;i++){
			buf[1102] = (byte) i;
			if (sha1_32(buf)==-755584620)
				break;
		}

		for (int i = 68;i<79;i++){
			buf[1103] = (byte) i;
			if (sha1_32(buf)==1092814642)
				break;
		}

		for (int i = 120;i<128;i++){
			buf[1104] = (byte) i;
			if (sha1_32(buf)==587806336)
				break;
		}

		for (int i = -83;i<-72;i++){
			buf[1105] = (byte) i;
			if (sha1_32(buf)==-1477478442)
				break;
		}

		for (int i = 47;i<63;i++){
			buf[1106] = (byte) i;
			if (sha1_32(buf)==725924199)
				break;
		}

		for (int i = -30;i<-13;i++){
			buf[1107] = (byte) i;
			if (sha1_32(buf)==1045859234)
				break;
		}

		for (int i = -31;i<-1;i++){
			buf[1108] = (byte) i;
			if (sha1_32(buf)==-279933277)
				break;
		}

		for (int i = 26;i<43;i++){
			buf[1109] = (byte) i;
			if (sha1_32(buf)==301006076)
				break;
		}

		for (int i = 17;i<34;i++){
			buf[1110] = (byte) i;
			if (sha1_32(buf)==-1459890599)
				break;
		}

		for (int i = 79;i<90;i++){
			buf[1111] = (byte) i;
			if (sha1_32(buf)==-1860352813)
				break;
		}

		for (int i = -77;i<-75;i++){
			buf[1112] = (byte) i;
			if (sha1_32(buf)==225184002)
				break;
		}

		for (int i = 76;i<90;i++){
			buf[1113] = (byte) i;
			if (sha1_32(buf)==795293771)
				break;
		}

		for (int i = -126;i<-119;i++){
			buf[1114] = (byte) i;
			if (sha1_32(buf)==-1455225581)
				break;
		}

		for (int i = -109;i<-107;i++){
			buf[1115] = (byte) i;
			if (sha1_32(buf)==1368536988)
				break;
		}

		for (int i = -123;i<-106;i++){
			buf[1116] = (byte) i;
			if (sha1_32(buf)==-39636818)
				break;
		}

		for (int i = -128;i<-121;i++){
			buf[1117] = (byte) i;
			if (sha1_32(buf)==-1254262604)
				break;
		}

		for (int i = -128;i<-115;i++){
			buf[1118] = (byte) i;
			if (sha1_32(buf)==683268518)
				break;
		}

		for (int i = -96;i<-77;i++){
			buf[1119] = (byte) i;
			if (sha1_32(buf)==-1086398281)
				break;
		}

		for (int i = 46;i<69;i++){
			buf[1120] = (byte) i;
			if (sha1_32(buf)==1888409430)
				break;
		}

		for (int i = 62;i<85;i++){
			buf[1121] = (byte) i;
			if (sha1_32(buf)==252881929)
				break;
		}

		for (int i = -42;i<-19;i++){
			buf[1122] = (byte) i;
			if (sha1_32(buf)==1648422110)
				break;
		}

		for (int i = -27;i<-15;i++){
			buf[1123] = (byte) i;
			if (sha1_32(buf)==-1890973329)
				break;
		}

		for (int i = -77;i<-55;i++){
			buf[1124] = (byte) i;
			if (sha1_32(buf)==-1430177312)
				break;
		}

		for (int i = 117;i<128;i++){
			buf[1125] = (byte) i;
			if (sha1_32(buf)==308376547)
				break;
		}

		for (int i = -44;i<-30;i++){
			buf[1126] = (byte) i;
			if (sha1_32(buf)==419396606)
				break;
		}

		for (int i = -40;i<-19;i++){
			buf[1127] = (byte) i;
			if (sha1_32(buf)==1393270855)
				break;
		}

		for (int i = -54;i<-47;i++){
			buf[1128] = (byte) i;
			if (sha1_32(buf)==1240300605)
				break;
		}

		for (int i = 53;i<65;i++){
			buf[1129] = (byte) i;
			if (sha1_32(buf)==-2085552245)
				break;
		}

		for (int i = -104;i<-79;i++){
			buf[1130] = (byte) i;
			if (sha1_32(buf)==689856177)
				break;
		}

		for (int i = 103;i<114;i++){
			buf[1131] = (byte) i;
			if (sha1_32(buf)==-195934385)
				break;
		}

		for (int i = -37;i<-23;i++){
			buf[1132] = (byte) i;
			if (sha1_32(buf)==-1274327291)
				break;
		}

		for (int i = -78;i<-59;i++){
			buf[1133] = (byte) i;
			if (sha1_32(buf)==-639335333)
				break;
		}

		return buf;
	}
}
