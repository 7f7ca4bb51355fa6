// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): the items of three linked wheels, the later ones depending on the earlier selections.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);
}
