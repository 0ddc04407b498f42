/*
 * Collects CPU details once per process. The constructor reads Features and the architecture from
 * /proc/cpuinfo, builds a CPU bitmask from the sysfs present and possible lists, reads each listed
 * CPU's maximum frequency and sorts those values ascending, then loads the cpufeatures native
 * library behind native_getCpuFamily. The getters format this data as a family name with a Neon or
 * VFP suffix, as grouped frequency labels, or as the highest frequency. isSupportDevice combines
 * the family name with the device's ABI list, and getInstance builds the single instance lazily.
 */
package com.bratetix.sdk.media.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

public class CpuInfo {
    private final static String TAG = CpuInfo.class.getSimpleName();

    /**
     * Each value is an index into mCpuFamily, in the same order, and is compared with
     * native_getCpuFamily results.
     */
    private final static int ANDROID_CPU_FAMILY_UNKNOWN = 0;
    private final static int ANDROID_CPU_FAMILY_ARM     = 1;
    private final static int ANDROID_CPU_FAMILY_X86     = 2;
    private final static int ANDROID_CPU_FAMILY_MIPS    = 3;
    private final static int ANDROID_CPU_FAMILY_ARM64   = 4;
    private final static int ANDROID_CPU_FAMILY_X86_64  = 5;
    private final static int ANDROID_CPU_FAMILY_MIPS64  = 6;

    /**
     * Divisors applied to raw cpuinfo_max_freq values: 800000 formats as "800MHz" and 1800000 as
     * "1.8GHz".
     */
    private final static int MHz                        = 1000;
    private final static int GHz                        = 1000000;

    private static CpuInfo mInstance = null;
    private static final String[] mCpuFamily =
    {
        "Unknown",
        "ARM",
        "X86",
        "MIPS",
        "ARM64",
        "X86_64",
        "MIPS64"
    };

    private String                  mFeatures;
    private String                  mProcessor;
    private String                  mArchitecture;
    private int                     mCpuCount;
    /**
     * Maximum frequencies in raw sysfs units, one per CPU in the mask, sorted ascending once
     * construction finishes.
     */
    private Vector<Integer>         mFrequence;

    private CpuInfo()
    {
        // If /proc/cpuinfo is missing, every field keeps its default (null or 0) and only the
        // native library is loaded.
        if(new File("/proc/cpuinfo").exists())
        {
            try
            {
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String line;
                while((line = br.readLine()) != null)
                {
                    // A line that yields fewer than two tokens throws at the second nextToken. The
                    // inner catch prints the exception, and the loop ends because no tokens
                    // remain, so that line is skipped.
                    StringTokenizer st = new StringTokenizer(line, ":");
                    while(st.hasMoreElements())
                    {
                        try
                        {
                            String key = st.nextToken().trim();
                            String val = st.nextToken().trim();
                            if(key.equals("Features"))
                            {
                                mFeatures = val;
                            }else if(key.equals("CPU architecture"))
                            {
                                mArchitecture = val;
                            }
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                br.close();

                br = new BufferedReader(new FileReader(new File("/sys/devices/system/cpu/present")));
                line = br.readLine();
                int cpumask = 0;
                if(line != null)
                {
                    cpumask = cpulist_parse(line);
                }
                br.close();

                br = new BufferedReader(new FileReader(new File("/sys/devices/system/cpu/possible")));
                line = br.readLine();

                int possibleMask = 0;
                if(line != null)
                {
                    possibleMask = cpulist_parse(line);
                }
                br.close();

                // Only CPUs listed in both present and possible are counted: with "0-3" and "0-7"
                // the mask is 0xF and mCpuCount is 4.
                cpumask &= possibleMask;

                Vector<Integer> ncpu     = new Vector<Integer>();
                // The mask is an int, so only bits 0 to 31 are checked.
                for(int i=0; i<32; i++)
                {
                    if(((1 << i) & cpumask) > 0)
                    {
                        ncpu.add(new Integer(i));
                    }
                }

                mCpuCount   = Integer.bitCount(cpumask);
                mFrequence  = new Vector<Integer>();
                for(Integer cpu : ncpu)
                {
                    // A missing frequency file throws to the outer catch, which stops reading
                    // further CPUs and leaves mFrequence holding the values read so far, unsorted.
                    br = new BufferedReader(new FileReader(new File("/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/cpuinfo_max_freq")));
                    line = br.readLine();
                    if(line != null)
                    {
                    	mFrequence.add(Integer.parseInt(line));
                    }
                    br.close();
                }

                Collections.sort(mFrequence, new FrequenceComparator());
            }catch(Exception e)
            {
                e.printStackTrace();
            }

        }

        // Runs whether or not the files were read, because native_getCpuFamily needs this library;
        // loadLibrary throws UnsatisfiedLinkError if the library cannot be found.
        System.loadLibrary("cpufeatures");
    }

    /**
     * Builds a bitmask from a list such as "0-3,4-7". Each character other than ',' or '-' is read
     * as one digit: the first gives the range start and the second the range end, and each ','
     * sets the bits of the range just read. For "0-3,4-7", the ',' sets bits 0 to 3 and the final
     * loop sets bits 4 to 7, giving 0xFF.
     */
    private int cpulist_parse(String line)
    {
        int sstart      = 0;
        int smask       = 0;
        int sstartVaild = 0;
        int send        = 0;
        int sendVaild   = 0;
        for(int i=0; i<line.length(); i++)
        {
            char ch = line.charAt(i);
            if(ch == ',')
            {
                if(sstartVaild > 0)
                {
                    if(sendVaild > 0)
                    {
                        for(int j = sstart; j <= send; j++)
                        {
                            smask = cpulist_set(smask, j);
                        }
                    }else
                    {
                        smask = cpulist_set(smask, sstart);
                    }

                    sstartVaild = 0;
                    sendVaild   = 0;
                }
            }else
            if(ch == '-')
            {
                // range separator; the next digit is the range end
            }else
            {
                if(sstartVaild == 0)
                {
                    sstart      = ch - '0';
                    sstartVaild = 1;
                }else
                if(sendVaild == 0)
                {
                    send       = ch - '0';
                    sendVaild  = 1;
                }
            }
        }

        for(int j = sstart; j <= send; j++)
        {
            smask = cpulist_set(smask, j);
        }

        return smask;
    }

    private int cpulist_set(int smask, int value)
    {
        return smask | (1 << value);
    }

    /**
     * Synchronized so that only one instance is ever built; the first call does the file reads and
     * the library load.
     */
    public static synchronized CpuInfo getInstance()
    {
        if(mInstance == null)
        {
            Log.d(TAG, "getInstance Create");
            mInstance = new CpuInfo();
        }else
        {
            Log.d(TAG, "getInstance Already Created");
        }

        return mInstance;
    }

    public int getCpuCount()
    {
        return mCpuCount;
    }

    /**
     * The family name is looked up once and cached in mProcessor. An ARM family with "neon" in
     * Features gives "ARM (Neon)", while ARM64 gets no suffix, because hasFeature rejects neon and
     * vfp outside the ARM family.
     */
    public String getCpuName()
    {
        if(mProcessor == null)
        {
            mProcessor = mCpuFamily[native_getCpuFamily()];
        }

        String cpuName = mProcessor;

        if (hasFeature("neon"))
        {
            cpuName += " (Neon)";
        }
        else if (hasFeature("vfp"))
        {
            cpuName += " (VFP)";
        }

        Log.d(TAG, "CPU : " + cpuName);

        return cpuName;
    }

    public Vector<String> getFrequence()
    {
        int tstal = 0;
        String tprec = "";
        Vector<String> frequenceList = new Vector<String>();
        // The sort keeps equal labels next to each other, so each run of them becomes one entry.
        // For example, 1400000 twice and 1800000 four times give "1.4GHz, 2Cores" and "1.8GHz,
        // 4Cores". An entry is emitted when the label changes, and the last run is added after the
        // loop.
        for(Integer temp : mFrequence)
        {
            String ts;
            if(temp >= GHz)
            {
            	ts = String.format("%1.1fGHz", ((float)temp) / ((float)GHz));
            }else{
            	ts = String.format("%dMHz", ((int)temp) / MHz);
            }

            if(tprec.length() != 0)
            {
                if(!tprec.equals(ts))
                {
                    tprec += ", " + tstal + "Core";
                    if(tstal > 1)
                    {
                        tprec += "s";
                    }

                    frequenceList.add(tprec);
                    tprec   = ts;
                    tstal   = 0;
                }
            }

            tstal++;
            if(tprec.length() == 0)
            {
                tprec = ts;
            }
        }

        // With an empty list this still adds one entry, ", 0Core".
        String tprecResult = tprec + ", " + tstal + "Core";
        if(tstal > 1)
        {
            tprecResult += "s";
        }

        frequenceList.add(tprecResult);

        return frequenceList;
    }

    public int getFrequenceWithInt()
    {
    	if (mFrequence.isEmpty()) {
    		return 0;
    	}
    	
		// The last element is the highest because of the ascending sort; it is returned in raw
		// units.
		return mFrequence.lastElement();
    }

    public boolean hasFeature(String feature)
    {
        if(feature == null || mFeatures == null)
            return false;

        if((feature.equals("neon") || feature.equals("vfp")) &&
                native_getCpuFamily() != ANDROID_CPU_FAMILY_ARM)
        {
            return false;
        }

        // A plain substring test on the Features line; it returns false when that line was never
        // read.
        return mFeatures.contains(feature);
    }

    /**
     * The name is lowercased and cut at the first space, so "arm (neon)" becomes "arm". Any family
     * other than x86, x86_64, arm64 or arm returns false at once. For those four the SDK check
     * only logs, so the result rests on the ABI test below.
     */
    public boolean isSupportDevice(){
        boolean bSupportDevicd = true;
        String cpuAchitecture = getCpuName();
        cpuAchitecture = cpuAchitecture.toLowerCase();
        Log.d(TAG, "cpuName " + cpuAchitecture);
        int index = cpuAchitecture.indexOf(' ');
        if(index > 0){
            cpuAchitecture = cpuAchitecture.substring(0, cpuAchitecture.indexOf(' '));
        }

        if(cpuAchitecture.compareTo("x86") == 0){
            if(Build.VERSION.SDK_INT > 27){
                Log.e(TAG, "x86 device over 8.1");
                bSupportDevicd = true;
            }
        }else if(cpuAchitecture.compareTo("x86_64") == 0){
            if(Build.VERSION.SDK_INT > 27){
                Log.e(TAG, "x86_64 device over 8.1");
                bSupportDevicd = true;
            }
        }else if(cpuAchitecture.compareTo("arm64") == 0){
            if(Build.VERSION.SDK_INT > 27){
                Log.e(TAG, "arm64 device over 8.1");
                bSupportDevicd = true;
            }
        }else if(cpuAchitecture.compareTo("arm") == 0){
            if(Build.VERSION.SDK_INT > 27){
                Log.e(TAG, "arm device over 8.1");
                bSupportDevicd = true;
            }
        }else{
            Log.e(TAG, "unsupported device:" + cpuAchitecture);
            return false;
        }

        String abi = "";
        for(int i = 0; i < Build.SUPPORTED_ABIS.length; i++){
            abi += Build.SUPPORTED_ABIS[i];
            if(i < Build.SUPPORTED_ABIS.length - 1)
                abi += ",";
        }

        Log.d(TAG, "abi " + abi);
        // startsWith on the comma-joined list tests only the first ABI: "arm64-v8a,armeabi-v7a"
        // passes, while a list whose first entry is some other ABI fails.
        if(!abi.startsWith("arm64-v8a") && !abi.startsWith("armeabi-v7a") && !abi.startsWith("x86") &&
                !abi.startsWith("x86_64")){
            bSupportDevicd = false;
            Log.e(TAG, "unsupported abi:" + abi);
        }

        return  bSupportDevicd;
    }

    private native int native_getCpuFamily();

    /**
     * Compares the values as Integer in ascending order; the private constructor means only
     * CpuInfo creates it.
     */
    public class FrequenceComparator implements Comparator
    {
        private FrequenceComparator() {}

        @Override
        public int compare(Object arg0, Object arg1)
        {
            int comp = ((Integer)arg0).compareTo((Integer)arg1);
            return comp;
        }
    }
}
