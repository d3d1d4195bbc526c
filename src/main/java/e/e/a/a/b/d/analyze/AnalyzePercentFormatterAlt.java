package e.e.a.a.b.d.analyze;

import com.selvenia.file.manager.ui.main.analyze.AnalyzeFragment;

import java.text.DecimalFormat;

/**
 * Same formatting as AnalyzePercentFormatter, e.g. 42.4 becomes "42%".
 */
public class AnalyzePercentFormatterAlt extends e.d.a.a.e.c_2 {

    public AnalyzePercentFormatterAlt(AnalyzeFragment fragment) { }

    @Override
    public String a(float f) {
        return new DecimalFormat("###,###,###").format(f) + "%";
    }
}
