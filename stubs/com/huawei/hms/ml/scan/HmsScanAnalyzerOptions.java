// Stand-in for HMS Scan Kit's HmsScanAnalyzerOptions: the code types a scan looks for. The
// stand-in scan hands over whatever text it was given, so the types are only kept.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    final int[] scanTypes;

    private HmsScanAnalyzerOptions(int[] scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int[] scanTypes = new int[0];

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = new int[moreTypes.length + 1];
            scanTypes[0] = type;
            System.arraycopy(moreTypes, 0, scanTypes, 1, moreTypes.length);
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
