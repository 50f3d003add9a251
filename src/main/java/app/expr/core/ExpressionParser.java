/*
 * Compiles an expression string into a tree of Expression nodes and evaluates it against named
 * JSONObject data. The static block links the parse rules into a single shared handler chain. The
 * constructor scans the string with that chain, and each rule consumes characters and pushes nodes
 * onto the pendingNodes deque. The collected nodes then go to ExpressionTreeBuilder, which forms
 * rootNode, and evaluate and evaluateWith use only that tree.
 */
package app.expr.core;

import app.expr.core.parser.ChainHandler;
import app.expr.core.parser.rules.FunctionRule;
import app.expr.core.parser.rules.GroupRule;
import app.expr.core.parser.rules.LiteralRule;
import app.expr.core.parser.rules.OperatorRule;
import app.expr.core.parser.rules.ParseRule;
import app.expr.core.parser.rules.ParseStep;
import app.expr.core.parser.rules.VariableRule;
import app.expr.core.parser.rules.WhitespaceRule;
import app.expr.core.tree.ExpressionTreeBuilder;

import com.bytedance.adsdk.a.a.b;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {
    public final ChainHandler chainHandler;
    public Deque<Expression> pendingNodes = new LinkedList<>();
    public String expression;
    public Expression rootNode;

    /**
     * Head of the rule chain, built once in the static block, which parse hands to every new
     * parser.
     */
    public static final ChainHandler rootHandler;

    /**
     * Parsing happens eagerly, so a parser that was constructed without an exception already has
     * rootNode set. Any failure inside scan, including the unrecognized-character error, is
     * rethrown wrapped together with the source string.
     */
    public ExpressionParser(String expression, ChainHandler rootHandler) {
        this.chainHandler = rootHandler;
        this.expression = expression;
        try {
            scan();
        } catch (Exception e) {
            throw new b(expression, e);
        }
    }

    /**
     * 解析并编译表达式
     *
     * @param expression 表达式
     * @return 表达式解析器 {@link ExpressionParser}
     */
    public static ExpressionParser parse(String expression) {
        return new ExpressionParser(expression, rootHandler);
    }

    public final void scan() {
        int index = 0;
        int len = expression.length();

        // Each handler call returns the offset just past what it consumed, and the loop ends once
        // index reaches len.
        while (index < len) {
            int nextIndex = chainHandler.handle(this.expression, index, pendingNodes);
            // An unchanged offset means the chain consumed nothing at this position. The error
            // message includes the text that comes before that position.
            if (nextIndex == index) {
                throw new IllegalArgumentException("无法识别的表达式，解析过程预见无法识别的字符:"
                        + this.expression.substring(0, index));
            }
            index = nextIndex;
        }

        List<Expression> expList = new ArrayList<>();

        // Drains the deque from its head and inserts each node at the front of the list, so the
        // list reverses the deque's head-to-tail order. For example, a deque of [C, B, A] gives
        // the list [A, B, C].
        Expression exp;
        while ((exp = pendingNodes.pollFirst()) != null) {
            expList.add(0, exp);
        }
        rootNode = ExpressionTreeBuilder.build(expList, this.expression, index);
        // Releases the deque once the tree is built, so only rootNode remains for evaluation.
        pendingNodes = null;
    }

    /**
     * 执行并得到表达式结果
     *
     * @param <T>    预期结果类型
     * @param values 关联数据集
     * @return 执行结果
     */
    public <T> T evaluate(Map<String, JSONObject> values) {
        // Unchecked cast: a result of the wrong type only surfaces as a ClassCastException where
        // the caller assigns it to T.
        return (T) rootNode.evaluate(values);
    }

    /**
     * 简化版表达式计算(使用默认key传值)
     *
     * @param value 关联数据
     * @param <T>   预期结果类型
     * @return 结果
     */
    public <T> T evaluateWith(JSONObject value) {
        // Puts the single value into a fresh map under the fixed key "default_key", which is the
        // name the expression must use to reach it.
        Map<String, JSONObject> val = new HashMap<>();
        val.put("default_key", value);
        return evaluate(val);
    }

    static {
        //规则遍历顺序
        final ParseRule[] rules = new ParseRule[]{
                new LiteralRule(),
                new VariableRule(),
                new OperatorRule(),
                new FunctionRule(),
                new GroupRule(),
                new ParseStep(),
                new WhitespaceRule()
        };

        // Terminal handler that returns the offset unchanged. If the chain reaches it without any
        // rule having consumed input, scan treats the result as an unrecognized character.
        ChainHandler prev = new ChainHandler() {
            @Override
            public int handle(String expression, int offset, Deque<Expression> pendingNodes) {
                return offset;
            }
        };

        // Walks the rules backwards so that each new wrapper delegates to the one built just
        // before it, and the last wrapper built wraps rules[0]. rootHandler therefore calls
        // LiteralRule.parse with a next-handler for VariableRule, and so on down to
        // WhitespaceRule, whose next handler is the terminal one.
        for (int i = rules.length - 1; i > -1; i--) {
            ParseRule rule = rules[i];
            // Copies prev into a final local because prev is reassigned on every iteration and the
            // anonymous class can capture only effectively final variables.
            final ChainHandler prevRef = prev;
            prev = new ChainHandler() {
                @Override
                public int handle(String expression, int offset, Deque<Expression> pendingNodes) {
                    return rule.parse(expression, offset, pendingNodes, prevRef);
                }
            };
        }

        rootHandler = prev;

    }

}
