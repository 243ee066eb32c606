package record;

import java.util.ArrayList;
import java.util.List;

/**
 * A list fetched for the play screens, with the split mode it goes with. For a window layout the
 * list holds the channel ids of the windows in window order; getData, getChannelIds and getList
 * all hand out that one list.
 */
public class FetchResult<T extends List<?>> {
    @SuppressWarnings("unchecked")
    private T data = (T) new ArrayList<Object>();
    private int split;

    public T getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public List<Integer> getChannelIds() {
        return (List<Integer>) data;
    }

    @SuppressWarnings("unchecked")
    public void setChannelIds(List<Integer> channelIds) {
        this.data = (T) channelIds;
    }

    public List<?> getList() {
        return data;
    }

    public int getSplit() {
        return split;
    }

    public void setSplit(int split) {
        this.split = split;
    }
}
