package app.analyze;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

import java.text.DecimalFormat;

/**
 * Same formatting as AnalyzePercentFormatter, e.g. 42.4 becomes "42%".
 */
public class AnalyzePercentFormatterAlt extends ValueFormatter {

    public AnalyzePercentFormatterAlt(AnalyzeFragment fragment) { }

    @Override
    public String getFormattedValue(float f) {
        return new DecimalFormat("###,###,###").format(f) + "%";
    }
}
