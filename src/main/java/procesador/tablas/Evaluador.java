/*
 * Walks the tree built from the tables file and checks its shape without building anything. tablas
 * visits each IDENT child as a table, and tabla then walks campos, claves and registros in that
 * fixed order. Each rule matches its root token, goes down to the first child, and then returns to
 * the saved root and steps to its next sibling. The rule leaves the node that follows it in the
 * inherited _retTree field, which the caller reads right after the call. A mismatch throws
 * RecognitionException, which the rule passes to reportError before skipping the bad node, so the
 * walk goes on past a fault.
 */
package procesador.tablas;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;

/**
 * Tree walker that checks the parsed tree of the tables file. It has the same rules as Traductor
 * and no actions.
 */
public class Evaluador extends TreeParser implements RecorredorHuecoTokenTypes
{
    public Evaluador()
    {
        // Token names come from Traductor, so both walkers name tokens the same way in their
        // messages.
        tokenNames = Traductor._tokenNames;
    }

    public final void tablas(AST _t) throws RecognitionException {
        
        AST tablas_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            // The root is saved so that, once its children are consumed, the walk can resume at
            // the root's sibling rather than at wherever the child loop stopped, which is often
            // null.
            AST __t2 = _t;
            
            match(_t, TABLAS);
            _t = _t.getFirstChild();
            
            // The loop stops at the first child that is not IDENT or at the end, so a TABLAS node
            // with no tables is accepted.
            for (;_t!=null && (_t.getType()==IDENT);)
            {
                tabla(_t);
                _t = _retTree;
            }
            _t = __t2;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            // On failure the node where matching stopped is skipped; if that node was null there
            // is nothing left to skip and _retTree becomes null.
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        // The caller reads this field instead of a return value to learn where to continue.
        _retTree = _t;
        
    }
    
    public final void tabla(AST _t) throws RecognitionException {
        
        AST tabla_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t4 = _t;
            
            match(_t, IDENT);
            _t = _t.getFirstChild();
            
            // The three children must appear in this order, and each must be present, because each
            // rule starts with a match on its own root token.
            campos(_t);
            _t = _retTree;
            claves(_t);
            _t = _retTree;
            registros(_t);
            _t = _retTree;
            _t = __t4;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void campos(AST _t) throws RecognitionException {
        
        AST campos_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t6 = _t;
            
            match(_t, CAMPOS);
            _t = _t.getFirstChild();
            
            for (;_t!=null && (_t.getType()==CAMPO);)
            {
                campo(_t);
                _t = _retTree;
            }
            _t = __t6;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void claves(AST _t) throws RecognitionException {
        
        AST claves_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t9 = _t;
            
            match(_t, PRIMARYKEY);
            _t = _t.getFirstChild();
            
            // The counter enforces at least one key name: a PRIMARYKEY node with no IDENT children
            // reaches the throw below, and the catch in this rule reports it.
            int _cnt11=0;
            for (;;)
            {
                // A missing node becomes ASTNULL so that getType can be called. Its type is not
                // IDENT, so the loop ends there.
                if (_t==null) _t=ASTNULL;
                if (_t.getType()!=IDENT) break;
                
                match(_t, IDENT);
                _t = _t.getNextSibling();
                _cnt11++;
                
            }
            if ( _cnt11<1 )
            {
                throw new NoViableAltException(_t);
            }
            
            _t = __t9;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void registros(AST _t) throws RecognitionException {
        
        AST registros_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t13 = _t;
            
            match(_t, REGISTROS);
            _t = _t.getFirstChild();
            
            for (;_t!=null && (_t.getType()==REGISTRO);)
            {
                registro(_t);
                _t = _retTree;
            }
            _t = __t13;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void campo(AST _t) throws RecognitionException {
        
        AST campo_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t16 = _t;
            
            match(_t, CAMPO);
            _t = _t.getFirstChild();
            
            // A field is its name followed by exactly one type node; tipo then decides which types
            // are allowed.
            match(_t, IDENT);
            _t = _t.getNextSibling();
            
            tipo(_t);
            _t = _retTree;
            _t = __t16;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void tipo(AST _t) throws RecognitionException {
        
        AST tipo_AST_in = (_t == ASTNULL) ? null : _t;
        
        try {
            // Only CHAR and NUMERIC are accepted. Any other token, or no node at all (which
            // becomes ASTNULL), falls to the default branch and is reported.
            if (_t==null) _t=ASTNULL;
            switch ( _t.getType())
            {
                case CHAR:
                {
                    match(_t, CHAR);
                    _t = _t.getNextSibling();
                    break;
                }
                case NUMERIC:
                {
                    match(_t, NUMERIC);
                    _t = _t.getNextSibling();
                    break;
                }
                default:
                {
                    throw new NoViableAltException(_t);
                }
            }
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void registro(AST _t) throws RecognitionException {
        
        AST registro_AST_in = (_t == ASTNULL) ? null : _t;
        
        try
        {
            AST __t20 = _t;
            
            match(_t, REGISTRO);
            _t = _t.getFirstChild();
            
            // A record may hold any number of values, zero included. Only CADENA and NUMERO
            // children are taken, and the loop stops at the first other node.
            for (;_t!=null && (_t.getType()==CADENA||_t.getType()==NUMERO);)
            {
                atributo(_t);
                _t = _retTree;
            }
            _t = __t20;
            
            _t = _t.getNextSibling();
            
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;
        
    }
    
    public final void atributo(AST _t) throws RecognitionException {
        
        AST atributo_AST_in = (_t == ASTNULL) ? null : _t;
        
        try {
            // As in tipo, a null position becomes ASTNULL, so a missing value is reported through
            // the default branch instead of failing on getType.
            if (_t==null) _t=ASTNULL;
            switch ( _t.getType())
            {
                case CADENA:
                {
                    match(_t, CADENA);
                    _t = _t.getNextSibling();
                    break;
                }
                case NUMERO:
                {
                    match(_t, NUMERO);
                    _t = _t.getNextSibling();
                    break;
                }
                default:
                {
                    throw new NoViableAltException(_t);
                }
            }
        }
        catch (RecognitionException ex)
        {
            reportError(ex);
            
            if (_t != null)
            {
                _t = _t.getNextSibling();
            }
        }
        _retTree = _t;   
    }
}
