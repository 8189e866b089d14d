/*
 * Base for list presenters that decode a JSON string response: parseResponse reads the second
 * generic argument from the subclass declaration, lets CardParser build a ServerDataResult of that
 * element type, and hands it to the subclass's parseResult, whose value it returns. A null
 * response, a null body or any throwable gives null, and the throwable is logged only when Log2 is
 * enabled.
 */
package tv.yixia.tube.model;

import android.content.Context;

import app.http.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.log.Log2;
import tv.yixia.tube.SimpleListDataPresent;
import tv.yixia.tube.card.CardParser;
import tv.yixia.tube.model2.PagedResult;
import tv.yixia.tube.model2.ServerDataResult;

public abstract class AbsCommonListDataPresent<AbsData, SubAbsData> extends SimpleListDataPresent<AbsData>
        implements SimpleListDataPresent.ISimpleDataCollaborator<AbsData> {

    public AbsCommonListDataPresent(Context context, SimpleListView listView) {
        super(context, listView);
    }

    /**
     * The presenter serves as its own collaborator, so SimpleListDataPresent's collaborator calls
     * reach this object and its subclass overrides.
     */
    @Override
    protected SimpleListDataPresent.ISimpleDataCollaborator createCollaborator() {
        return this;
    }

    @Override
    public AbsData parseResponse(Response<String> response, boolean isCache) {
        AbsData ret = null;

        if (response == null) return null;

        String body = response.getBody();
        if (body == null) return null;

        try {
            Type superCls = getClass().getGenericSuperclass();
            // 子类未声明泛型时，取其父类的泛型声明
            if (superCls != null && !(superCls instanceof ParameterizedType)) {
                superCls = getClass().getSuperclass().getGenericSuperclass();
            }
            // Index 1 is SubAbsData; for HomeHotRecommendPresent, declared with <ItemList,
            // VideoData>, it is VideoData. Only one extra superclass level is searched; a deeper
            // unparameterized class fails the cast, and the catch returns null.
            Type dataType = ((ParameterizedType) superCls).getActualTypeArguments()[1];
            ServerDataResult<PagedResult<SubAbsData>> serverResponse = CardParser.fromJsonResponseData(body, dataType);
            if (serverResponse != null) {
                ret = parseResult(serverResponse);
            }
        } catch (Throwable t) {
            if (Log2.isEnabled()) {
                Log2.error("net data err", "==" + t.toString());
            }
        }
        return ret;
    }

    /**
     * 子类重写，解析服务器数据结果
     */
    protected abstract AbsData parseResult(ServerDataResult<PagedResult<SubAbsData>> serverResponse);
}
