package app.expr.core;

import app.expr.core.type.ResultType;

import java.util.Map;

import org.json.JSONObject;

/**
 * 表达式
 */
public interface Expression {
    /**
     * 评估表达式结果
     *
     * @param values 数据集
     * @return 执行结果
     */
    Object evaluate(Map<String, JSONObject> values);

    /**
     * 得到表达式源码
     *
     * @return 获取公式
     */
    String getSource();

    /**
     * 得到结果类型
     *
     * @return 获取公式结果类型
     */
    ResultType getResultType();
}
