/*
 * Walks the query tree built by the parser and checks that its shape fits the query grammar,
 * without building any result. consultas hands each ASIGN child to consulta, which checks an IDENT
 * and passes the query subtree to query, which dispatches on node type to one rule per relational
 * operator; those rules recurse back into query for their operands. Conditions go through expr_log
 * and expr_arit, projected fields through campos and campo. Every rule takes its start node and
 * leaves in the inherited _retTree field the node where its caller resumes, so each call is
 * followed by a read of _retTree.
 */
package procesador.consultas;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

/**
 * Verifica la sintaxis de las consultas. Toma el árbol sintáctico generado por Anasint2 y lo recorre para
 * verificar la validez de las expresiones.
 *
 */
public class Evaluador extends TreeParser       implements EvaluadorTokenTypes
 {

    /**
     * Installs the static name table so error messages can name token types (IDENT, SELECT)
     * instead of printing bare numbers.
     */
    public Evaluador() {
        tokenNames = _tokenNames;
    }

    /**
     * Accepts a CONSULTAS root with zero or more ASIGN children, each checked by consulta; a
     * CONSULTAS node with no children passes without error.
     */
    public final void consultas(AST _t) throws RecognitionException {

        AST consultas_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                // The root is kept so that, after its children are walked, the walk can return to
                // it and step to its sibling, leaving the caller positioned just after the whole
                // subtree.
                AST __t1791 = _t;
                AST tmp1_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, CONSULTAS);
                _t = _t.getFirstChild();
                loop_1:
                    do {
                        // The end of a child list shows up as null; swapping it for ASTNULL lets
                        // getType be called, and since ASTNULL's type is not ASIGN the loop ends
                        // there.
                        if (_t == null) {
                            _t = ASTNULL;
                        }
                        if ((_t.getType() == ASIGN)) {
                            consulta(_t);
                            _t = _retTree;
                        } else {
                            // The loop stops at the first child that is not ASIGN, and children
                            // after it are not visited, because the walk then jumps back to the
                            // saved root.
                            break loop_1;
                        }

                    } while (true);
                _t = __t1791;
                _t = _t.getNextSibling();
            }
        } catch (RecognitionException ex) {
            // Outside a predicate trial the error is reported and the walk skips one node so
            // checking can go on; inside a trial (guessing above zero) it is rethrown so the trial
            // fails. Every rule below recovers the same way.
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        // _retTree is how the resume position reaches the caller; every rule sets it last and
        // every caller reads it right after the call.
        _retTree = _t;
    }

    /**
     * Checks one ASIGN node whose first child must be IDENT and whose second child must be a query
     * subtree.
     */
    public final void consulta(AST _t) throws RecognitionException {

        AST consulta_AST_in = (_t == ASTNULL) ? null : (AST) _t;
        AST i = null;

        try {      // for error handling

            {
                AST __t1795 = _t;
                AST tmp2_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, ASIGN);
                _t = _t.getFirstChild();

                i = (AST) _t;
                match(_t, IDENT);
                _t = _t.getNextSibling();
                // query starts at the sibling after the IDENT, and its stop position comes back
                // through _retTree.
                query(_t);
                _t = _retTree;
                _t = __t1795;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Dispatches on the type of the current node: a bare IDENT leaf is accepted as an operand, and
     * each operator type goes to its own rule. The node is not consumed here, because each called
     * rule matches it again as its own root.
     */
    public final void query(AST _t) throws RecognitionException {

        AST query_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            // Turning null into ASTNULL routes a missing operand to the default branch, so it is
            // reported as NoViableAltException rather than failing with a NullPointerException.
            if (_t == null) {
                _t = ASTNULL;
            }
            switch (_t.getType()) {
                case IDENT:
                {
                    AST tmp4_AST_in = (AST) _t;
                    match(_t, IDENT);
                    _t = _t.getNextSibling();
                    break;
                }
                case SELECT:
                {
                    restriccion(_t);
                    _t = _retTree;
                    break;
                }
                case PROJECT:
                {
                    proyeccion(_t);
                    _t = _retTree;
                    break;
                }
                case UNION:
                {
                    union(_t);
                    _t = _retTree;
                    break;
                }
                case DIFFERENCE:
                {
                    diferencia(_t);
                    _t = _retTree;
                    break;
                }
                case NJOIN:
                {
                    concatenacion(_t);
                    _t = _retTree;
                    break;
                }
                case INTERSECT:
                {
                    interseccion(_t);
                    _t = _retTree;
                    break;
                }
                case PRODUCT:
                {
                    producto(_t);
                    _t = _retTree;
                    break;
                }
                default: {
                    // An unexpected type, for example CAMPOS where a query belongs, is thrown here
                    // and caught by this method's own catch, so outside a trial it is reported and
                    // the walk moves on.
                    throw new NoViableAltException(_t);
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Checks a SELECT node whose first child is a condition and whose second is the query it
     * filters; the two calls must stay in this order because they follow the child order.
     */
    public final void restriccion(AST _t) throws RecognitionException {

        AST restriccion_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1798 = _t;
                AST tmp5_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, SELECT);
                // expr_log leaves _retTree on the sibling after the condition, which is where
                // query must start.
                _t = _t.getFirstChild();
                expr_log(_t);
                _t = _retTree;
                query(_t);
                _t = _retTree;
                _t = __t1798;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Checks a PROJECT node: first a CAMPOS list of field names, then the query being projected.
     */
    public final void proyeccion(AST _t) throws RecognitionException {

        AST proyeccion_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1800 = _t;
                AST tmp6_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, PROJECT);
                // campos consumes the whole CAMPOS subtree, so _retTree afterwards points at the
                // query child.
                _t = _t.getFirstChild();
                campos(_t);
                _t = _retTree;
                query(_t);
                _t = _retTree;
                _t = __t1800;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Checks a UNION node with two query children, walked left then right; the second call starts
     * where the first left _retTree.
     */
    public final void union(AST _t) throws RecognitionException {

        AST union_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1807 = _t;
                AST tmp7_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, UNION);
                _t = _t.getFirstChild();
                query(_t);
                _t = _retTree;
                // If the second operand is missing, query sees ASTNULL and reports
                // NoViableAltException.
                query(_t);
                _t = _retTree;
                _t = __t1807;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Same two-operand check as union, applied to a DIFFERENCE node.
     */
    public final void diferencia(AST _t) throws RecognitionException {

        AST diferencia_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1809 = _t;
                AST tmp8_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, DIFFERENCE);
                _t = _t.getFirstChild();
                query(_t);
                _t = _retTree;
                query(_t);
                _t = _retTree;
                _t = __t1809;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Same two-operand check as union, applied to an NJOIN node.
     */
    public final void concatenacion(AST _t) throws RecognitionException {

        AST concatenacion_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1811 = _t;
                AST tmp9_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, NJOIN);
                _t = _t.getFirstChild();
                query(_t);
                _t = _retTree;
                query(_t);
                _t = _retTree;
                _t = __t1811;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Same two-operand check as union, applied to an INTERSECT node.
     */
    public final void interseccion(AST _t) throws RecognitionException {

        AST interseccion_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1813 = _t;
                AST tmp10_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, INTERSECT);
                _t = _t.getFirstChild();
                query(_t);
                _t = _retTree;
                query(_t);
                _t = _retTree;
                _t = __t1813;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Same two-operand check as union, applied to a PRODUCT node.
     */
    public final void producto(AST _t) throws RecognitionException {

        AST producto_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1815 = _t;
                AST tmp11_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, PRODUCT);
                _t = _t.getFirstChild();
                query(_t);
                _t = _retTree;
                query(_t);
                _t = _retTree;
                _t = __t1815;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Checks a condition tree: OR and AND need two condition children and NOT needs one, each
     * checked recursively by this method, while codes 22 to 27, whose _tokenNames entries are the
     * comparison symbols, need two arithmetic operands checked by expr_arit.
     */
    public final void expr_log(AST _t) throws RecognitionException {

        AST expr_log_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            // A missing condition becomes ASTNULL and falls to the default branch, which raises
            // NoViableAltException.
            if (_t == null) {
                _t = ASTNULL;
            }
            switch (_t.getType()) {
                case OR:
                {
                    {
                        AST __t1818 = _t;
                        AST tmp12_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        // Both operands of OR are conditions, so nesting such as OR(AND(...),
                        // NOT(...)) is checked by recursion to any depth.
                        match(_t, OR);
                        _t = _t.getFirstChild();
                        expr_log(_t);
                        _t = _retTree;
                        expr_log(_t);
                        _t = _retTree;
                        _t = __t1818;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case AND:
                {
                    {
                        AST __t1819 = _t;
                        AST tmp13_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, AND);
                        _t = _t.getFirstChild();
                        expr_log(_t);
                        _t = _retTree;
                        expr_log(_t);
                        _t = _retTree;
                        _t = __t1819;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case NOT:
                {
                    {
                        AST __t1820 = _t;
                        AST tmp14_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        // NOT reads exactly one child; the walk then returns to the NOT node
                        // itself.
                        match(_t, NOT);
                        _t = _t.getFirstChild();
                        expr_log(_t);
                        _t = _retTree;
                        _t = __t1820;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                // This case and the next five match raw codes because EvaluadorTokenTypes has no
                // named constant for them; all six have the same two-operand shape.
                case 22:
                {
                    {
                        AST __t1821 = _t;
                        AST tmp15_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 22);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1821;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case 23:
                {
                    {
                        AST __t1822 = _t;
                        AST tmp16_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 23);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1822;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case 24:
                {
                    {
                        AST __t1823 = _t;
                        AST tmp17_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 24);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1823;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case 25:
                {
                    {
                        AST __t1824 = _t;
                        AST tmp18_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 25);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1824;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case 26:
                {
                    {
                        AST __t1825 = _t;
                        AST tmp19_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 26);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1825;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case 27:
                {
                    {
                        AST __t1826 = _t;
                        AST tmp20_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 27);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1826;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                default: {
                    // A leaf used directly as a condition, such as a lone IDENT, ends up here.
                    throw new NoViableAltException(_t);
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Checks a CAMPOS node that must hold at least one IDENT child, each consumed by campo.
     */
    public final void campos(AST _t) throws RecognitionException {

        AST campos_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST __t1802 = _t;
                AST tmp21_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, CAMPOS);
                _t = _t.getFirstChild();
                {
                    // _cnt1804 counts the fields matched so far; only this count separates an
                    // empty list, which is an error, from the normal end of a list.
                    int _cnt1804 = 0;
                    loop_1:
                        do {
                            if (_t == null) {
                                _t = ASTNULL;
                            }
                            if ((_t.getType() == IDENT)) {
                                campo(_t);
                                _t = _retTree;
                            } else {
                                // With children a and b, campo runs twice, the count reaches 2,
                                // the next child is null and becomes ASTNULL, which is not IDENT,
                                // so the loop ends. With an empty CAMPOS the first pass already
                                // sees ASTNULL while the count is 0, so it throws.
                                if (_cnt1804 >= 1) {
                                    break loop_1;
                                }

                                throw new NoViableAltException(_t);
                            }

                            _cnt1804++;
                        } while (true);
                }
                _t = __t1802;
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Matches a single IDENT leaf and steps to its sibling; a field has no children to descend
     * into.
     */
    public final void campo(AST _t) throws RecognitionException {

        AST campo_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            {
                AST tmp22_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                match(_t, IDENT);
                _t = _t.getNextSibling();
                if (this.inputState.guessing == 0) {
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Chooses a checker from the node type alone: leaves and codes 28 to 31 go to expr_arit, while
     * OR, AND, NOT and codes 22 to 27 go to expr_log. The chosen rule matches the same node again.
     */
    public final void expresion(AST _t) throws RecognitionException {

        AST expresion_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            if (_t == null) {
                _t = ASTNULL;
            }
            switch (_t.getType()) {
                case IDENT:
                case 28:
                case 29:
                case 30:
                case 31:
                case NUMERO:
                case CADENA:
                {
                    expr_arit(_t);
                    _t = _retTree;
                    break;
                }
                case OR:
                case AND:
                case NOT:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                {
                    expr_log(_t);
                    _t = _retTree;
                    break;
                }
                default: {
                    throw new NoViableAltException(_t);
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Checks an arithmetic tree: codes 28, 30 and 31 take two operands, code 29 takes one or two,
     * and IDENT, NUMERO and CADENA are leaves. Anything else, including a missing operand seen as
     * ASTNULL, ends in NoViableAltException.
     */
    public final void expr_arit(AST _t) throws RecognitionException {

        AST expr_arit_AST_in = (_t == ASTNULL) ? null : (AST) _t;

        try {      // for error handling

            if (_t == null) {
                _t = ASTNULL;
            }
            switch (_t.getType()) {
                case 28:
                {
                    {
                        // Both operands may themselves be operator nodes, so nested arithmetic is
                        // checked by recursion.
                        AST __t1828 = _t;
                        AST tmp23_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 28);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1828;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case 29:
                {
                    {
                        // the binary form is tried first; if it does not fit, the unary form is used
                        boolean synPredMatched1831 = false;
                        if (_t == null) {
                            _t = ASTNULL;
                        }
                        if ((_t.getType() == 29)) {
                            // The saved node lets the trial be undone however far it walked.
                            AST __t1831 = _t;
                            synPredMatched1831 = true;
                            // While guessing is raised, every rule's catch rethrows instead of
                            // reporting, so a failed trial prints nothing and its exception
                            // reaches the catch below.
                            inputState.guessing++;
                            try {
                                {
                                    AST __t1830 = _t;
                                    AST tmp24_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                                    match(_t, 29);
                                    _t = _t.getFirstChild();
                                    expr_arit(_t);
                                    _t = _retTree;
                                    // For a node with a single NUMERO child, the first call
                                    // matches the NUMERO, this call sees ASTNULL and throws, and
                                    // with guessing at 1 the exception comes straight back to the
                                    // catch below, clearing the flag.
                                    expr_arit(_t);
                                    _t = _retTree;
                                    _t = __t1830;
                                    _t = _t.getNextSibling();
                                }
                            } catch (RecognitionException pe) {
                                synPredMatched1831 = false;
                            }
                            // Rewinding and lowering guessing happen whether or not the trial
                            // succeeded, so the branch chosen below starts again from the same
                            // node and reports errors normally.
                            _t = __t1831;
                            inputState.guessing--;
                        }
                        // When the trial succeeded, the same subtree is walked a second time for
                        // real; the trial only chose the branch and its position was discarded.
                        if (synPredMatched1831) {
                            AST __t1832 = _t;
                            AST tmp25_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                            match(_t, 29);
                            _t = _t.getFirstChild();
                            expr_arit(_t);
                            _t = _retTree;
                            expr_arit(_t);
                            _t = _retTree;
                            _t = __t1832;
                            _t = _t.getNextSibling();
                            if (this.inputState.guessing == 0) {
                            }
                        } else if ((_t.getType() == 29)) {
                            // Unary form: the node has exactly one arithmetic operand.
                            AST __t1833 = _t;
                            AST tmp26_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                            match(_t, 29);
                            _t = _t.getFirstChild();
                            expr_arit(_t);
                            _t = _retTree;
                            _t = __t1833;
                            _t = _t.getNextSibling();
                            if (this.inputState.guessing == 0) {
                            }
                        } else {
                            throw new NoViableAltException(_t);
                        }
                    }
                    break;
                }
                case 30:
                {
                    {
                        // Two-operand form, handled like code 28.
                        AST __t1834 = _t;
                        AST tmp27_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 30);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1834;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                case 31:
                {
                    {
                        // Two-operand form, handled like code 28.
                        AST __t1835 = _t;
                        AST tmp28_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                        match(_t, 31);
                        _t = _t.getFirstChild();
                        expr_arit(_t);
                        _t = _retTree;
                        expr_arit(_t);
                        _t = _retTree;
                        _t = __t1835;
                        _t = _t.getNextSibling();
                        if (this.inputState.guessing == 0) {
                        }
                    }
                    break;
                }
                // Leaves are matched by type and skipped; their text is not checked.
                case IDENT: {
                    AST tmp32_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                    match(_t, IDENT);
                    _t = _t.getNextSibling();
                    if (this.inputState.guessing == 0) {
                    }
                    break;
                }
                case NUMERO: {
                    AST tmp33_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                    match(_t, NUMERO);
                    _t = _t.getNextSibling();
                    if (this.inputState.guessing == 0) {
                    }
                    break;
                }
                case CADENA: {
                    AST tmp34_AST_in = (_t == ASTNULL) ? null : (AST) _t;
                    match(_t, CADENA);
                    _t = _t.getNextSibling();
                    if (this.inputState.guessing == 0) {
                    }
                    break;
                }
                default: {
                    throw new NoViableAltException(_t);
                }
            }
        } catch (RecognitionException ex) {
            if (inputState.guessing == 0) {
                reportError(ex);
                if (_t != null) {
                    _t = _t.getNextSibling();
                }
            } else {
                throw ex;
            }
        }
        _retTree = _t;
    }

    /**
     * Indexed by token type, so the order must match EvaluadorTokenTypes: entry 6 is IDENT because
     * IDENT is 6. Entries 0 and 2 are placeholders, and quoted entries are literal symbols,
     * including those for the codes 22 to 31 that are used as raw numbers above.
     */
    public static final String[] _tokenNames = {
        "<0>",
        "EOF",
        "<2>",
        "NULL_TREE_LOOKAHEAD",
        "CONSULTAS",
        "CAMPOS",
        "IDENT",
        "ASIGN",
        "\";\"",
        "UNION",
        "DIFFERENCE",
        "NJOIN",
        "INTERSECT",
        "PRODUCT",
        "\"(\"",
        "\")\"",
        "SELECT",
        "PROJECT",
        "\",\"",
        "OR",
        "AND",
        "NOT",
        "\"<\"",
        "\"<=\"",
        "\">\"",
        "\">=\"",
        "\"<>\"",
        "\"=\"",
        "\"+\"",
        "\"-\"",
        "\"*\"",
        "\"/\"",
        "NUMERO",
        "CADENA"
    };

}
