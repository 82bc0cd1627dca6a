package unnamed;

import java.util.Map;

/** The answers saved for a form: field id to the value given. */
public final class FormDatas {
    // PollSubmitActivity (FormValueMapper)
    public Map<String, String> values;
}
