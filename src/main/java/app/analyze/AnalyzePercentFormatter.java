/*
 * Formats chart values as whole-number percentages with thousands grouping, so 12.6f becomes "13%"
 * and 1234f becomes "1,234%".
 */
package app.analyze;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

import java.text.DecimalFormat;

public class AnalyzePercentFormatter extends ValueFormatter {

    public AnalyzePercentFormatter(AnalyzeFragment fragment) { }

    @Override
    public String getFormattedValue(float f) {
        // Separators follow the default locale.
        return new DecimalFormat("###,###,###").format(f) + "%";
    }
}
