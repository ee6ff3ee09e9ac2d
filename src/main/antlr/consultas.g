header {
package procesador.consultas;
}

/**
 * Analizador sintáctico del fichero de consultas: "nombre := expresión;" una tras
 * otra. Los operadores binarios tienen la misma prioridad y asocian a la izquierda.
 */
class Anasint2 extends Parser;
options {
	k = 2;
	buildAST = true;
	defaultErrorHandler = false;
}
tokens {
	CONSULTAS; CAMPOS; IDENT; ASIGN; ";";
	UNION = "union"; DIFFERENCE = "difference"; NJOIN = "njoin";
	INTERSECT = "intersect"; PRODUCT = "product"; "("; ")";
	SELECT = "select"; PROJECT = "project"; ",";
	OR = "or"; AND = "and"; NOT = "not";
	"<"; "<="; ">"; ">="; "<>"; "="; "+"; "-"; "*"; "/";
	NUMERO; CADENA;
}

entrada : (asignacion)* EOF!
	{ ## = #(#[CONSULTAS,"CONSULTAS"], ##); } ;

asignacion : IDENT ASIGN^ expr ";"! ;

expr : operando ((UNION^ | DIFFERENCE^ | NJOIN^ | INTERSECT^ | PRODUCT^) operando)* ;

operando
	: IDENT
	| "("! expr ")"!
	| SELECT^ cond "("! expr ")"!
	| PROJECT^ campos "("! expr ")"!
	;

campos : IDENT (","! IDENT)*
	{ ## = #(#[CAMPOS,"CAMPOS"], ##); } ;

cond : cond_y (OR^ cond_y)* ;

cond_y : cond_no (AND^ cond_no)* ;

cond_no : NOT^ cond_no | comparacion ;

// "(a > 1)" es una condición entre paréntesis y "(a + 1) > 2" una comparación.
comparacion
	: ("(" cond ")")=> "("! cond ")"!
	| arit ("<"^ | "<="^ | ">"^ | ">="^ | "<>"^ | "="^) arit
	;

arit : termino (("+"^ | "-"^) termino)* ;

termino : unario (("*"^ | "/"^) unario)* ;

unario : "-"^ unario | primario ;

primario : IDENT | NUMERO | CADENA | "("! arit ")"! ;

/**
 * Analizador léxico del fichero de consultas.
 */
class Analex extends Lexer;
options {
	k = 2;
	charVocabulary = '\3'..'\uFFFE';
	testLiterals = false;
}

BLANCO : (' ' | '\t' | '\r' | '\n' { newline(); }) { $setType(Token.SKIP); } ;

IDENT options { testLiterals = true; }
	: ('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')* ;

NUMERO : ('0'..'9')+ ('.' ('0'..'9')+)? ;

// 'O''Neil' da el texto O'Neil
CADENA : '\''! (options { greedy = true; } : ~('\'' | '\n' | '\r') | '\''! '\'')* '\''! ;

ASIGN : ":=" ;

SIMBOLO options { testLiterals = true; }
	: ';' | '(' | ')' | ',' | '=' | '+' | '-' | '*' | '/'
	| '<' (options { greedy = true; } : '=' | '>')?
	| '>' (options { greedy = true; } : '=')?
	;
